package net.metaps.sdk;

/**
 * Stand-in for net.metaps.sdk.Offer of the Metaps offerwall SDK: only the type the Receiver
 * callbacks name.
 */
public class Offer {
}
