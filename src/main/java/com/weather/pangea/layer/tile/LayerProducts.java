/*
 * Holds the product identifiers and product-type groups taken from a tile layer builder. Time
 * queries go to the primary group. Product-info updates go to the primary group and then to each
 * support group. The primary product is found once at construction by matching the builder's
 * primary type against the observed products first, then the future ones.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;
import com.weather.pangea.model.tile.ProductKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class LayerProducts {

	private final Collection<ProductIdentifier> observedProducts;
	private final Collection<ProductIdentifier> futureProducts;
	private final ProductTypeGroup primaryProductGroup;
	private final Collection<ProductTypeGroup> supportProductGroups;
	private final Collection<ProductIdentifier> allProducts;
	private final ProductIdentifier primaryProduct;

	LayerProducts(TileLayerBuilder<?, ?> builder) {
		this.observedProducts = builder.getObservedProducts();
		this.futureProducts = builder.getFutureProducts();

		this.primaryProductGroup = builder.getPrimaryProductTypeGroup();
		this.supportProductGroups = builder.getSupportProductGroups();

		// Observed products come before future products, and this order is kept in getProducts.
		this.allProducts = new ArrayList<>(observedProducts.size() + futureProducts.size());
		this.allProducts.addAll(observedProducts);
		this.allProducts.addAll(futureProducts);

		this.primaryProduct = findIdentifierForType(builder.getPrimaryProductType());
	}

	/**
	 * Returns the first identifier whose type matches, and searches observed products before
	 * future ones. For example, if type 5 appears in both lists, the observed entry is returned.
	 * If no identifier matches, the result is null.
	 */
	public final ProductIdentifier findIdentifierForType(int productType) {
		ProductIdentifier productIdentifier = findIdentifierForType(observedProducts, productType);
		if(productIdentifier == null) {
			productIdentifier = findIdentifierForType(futureProducts, productType);
		}
		return productIdentifier;
	}

	private ProductIdentifier findIdentifierForType(Iterable<ProductIdentifier> productIdentifiers, int productType) {
		for(ProductIdentifier productIdentifier : productIdentifiers) {
			if(productIdentifier.getType() == productType) {
				return productIdentifier;
			}
		}
		return null;
	}

	/**
	 * Gives the primary group's display time for the requested time; the result may be null.
	 */
	public Long getDisplayTime(long time) {
		return primaryProductGroup.getTileDisplayTime(time);
	}

	public Long getTimeBefore(long time) {
		return primaryProductGroup.getTimeBefore(time);
	}

	/**
	 * Returns a read-only view over the combined list; callers cannot add or remove products
	 * through it.
	 */
	public Collection<ProductIdentifier> getProducts() {
		return Collections.unmodifiableCollection(this.allProducts);
	}

	ProductTypeGroup getPrimaryProductGroup() {
		return this.primaryProductGroup;
	}

	Collection<ProductTypeGroup> getSupportProductGroups() {
		return this.supportProductGroups;
	}

	/**
	 * Every group receives the same key and info, starting with the primary group.
	 */
	public void updateProductInfo(ProductKey productKey, ProductInfo productInfo) {
		this.primaryProductGroup.updateProductInfo(productKey, productInfo);
		for (ProductTypeGroup supportProductGroup : this.supportProductGroups) {
			supportProductGroup.updateProductInfo(productKey, productInfo);
		}
	}

	public List<Long> getAllTimes() {
		return primaryProductGroup.getAllValidTimes();
	}

	public List<Long> getObservedTimes() {
		return primaryProductGroup.getObservedValidTimes();
	}

	public List<Long> getFutureTimes() {
		return primaryProductGroup.getFutureValidTimes();
	}

	public Long getRunTime() {
		return this.primaryProductGroup.getLatestRunTime();
	}

	/**
	 * Matches on the key of the primary product chosen at construction, not on the type.
	 */
	public boolean isPrimaryProduct(ProductKey productKey) {
		return productKey.equals(primaryProduct.getProductKey());
	}

	public int getPrimaryType() {
		return primaryProduct.getType();
	}
}
