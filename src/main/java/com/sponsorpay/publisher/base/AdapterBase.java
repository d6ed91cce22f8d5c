package com.sponsorpay.publisher.base;

import com.sponsorpay.common.Session;

/**
 * Base class for adapter classes, parameterized by a type <code>V</code>
 * extending {@link Session}.
 */
public abstract class AdapterBase <V extends Session> {
	
}
