/*
 * Stand-in for the Wireless Messaging API (JSR 120), which no registry serves: only what the game
 * calls. On a phone the real API replaces it.
 */
package javax.wireless.messaging;

/**
 * A message that a MessageConnection sends.
 */
public interface Message {
}
