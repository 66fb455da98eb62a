package com.weather.pangea.ssds.rasterizer;

import com.google.common.base.Preconditions;
import com.weather.pangea.model.Product;

/**
 * An immutable product object. This product uses the product key to identify the product without
 * any more information.
 *
 */
class RasterizerProduct implements Product {

	private final String productKey;

	/**
	 * Constructs a new product with the specified productKey.
	 * @param productKey The unique key of the product.  Cannot be null
	 * @throws NullPointerException if productKey is null
	 */
	RasterizerProduct( String productKey ) {
		this.productKey = Preconditions.checkNotNull( productKey, "ProductKey cannot be null." );
	}

	@Override
	public String getProductKey() {
		return productKey;
	}

	/**
	 * Identity is the product key alone. An exact class match is required, so subclass instances
	 * never compare equal.
	 */
	@Override
	public boolean equals( Object o ) {
		final boolean result;
		if( this == o ) {
			result = true;
		} else if( o == null || getClass() != o.getClass() ) {
			result = false;
		} else {
			final RasterizerProduct that = (RasterizerProduct)o;
			result = productKey.equals( that.productKey );
		}
		return result;
	}

	@Override
	public int hashCode() {
		return productKey.hashCode();
	}

	@Override
	public String toString() {
		return "Product{" + "productKey=" + productKey + '}';
	}
}
