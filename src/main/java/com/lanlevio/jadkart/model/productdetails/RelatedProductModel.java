package com.lanlevio.jadkart.model.productdetails;

import com.lanlevio.jadkart.model.productlist.ProductListModel;

/**
 * One related product on the details screen: the same keys as a product of a list.
 */
public class RelatedProductModel extends ProductListModel {
}
