package net.metaps.sdk;

/**
 * Stand-in for net.metaps.sdk.Receiver of the Metaps offerwall SDK: the callback interface the
 * app implements.
 */
public interface Receiver {
	boolean retrieve(int amount, Offer offer);

	boolean finalizeOnError(Offer offer);
}
