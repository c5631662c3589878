package com.lanlevio.jadkart.model.subcategory;

import com.lanlevio.jadkart.model.category.CategoryModel;

/**
 * One subcategory: the same keys as a category.
 */
public class SubcategoryModel extends CategoryModel {
}
