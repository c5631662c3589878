package com.lanlevio.jadkart.model.fevourite;

import com.lanlevio.jadkart.model.productlist.ProductListModel;

/**
 * One favourite product: the same keys as a product of a list.
 */
public class FevouriteModel extends ProductListModel {
}
