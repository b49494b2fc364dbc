/*
 * Click handler for one category row. On a tap it reads the category's id, title and image URL and
 * passes them, with the row position fixed at construction, to the owning adapter's vectorImage
 * callback.
 */
package com.valmerix.adapter;

import android.view.View;

import com.valmerix.datamodels.Category;

public final class CategoryClickListener implements View.OnClickListener {

	public final CategoryAdapter owner;
	public final Category category;
	public final int position;

	public CategoryClickListener(CategoryAdapter owner, Category category, int position){
		this.owner = owner;
		this.category = category;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		String categoryId = category.getId();
		String categoryName = category.getTitle();
		String categoryImage = category.getImageUrl();
		owner.vectorImage.onCategoryClick(categoryId, position, categoryName, categoryImage);
	}
}
