/*
 * Answers whether a network connection is currently available.
 */
package net;

public interface NetworkStatus {
    boolean isConnected();
}
