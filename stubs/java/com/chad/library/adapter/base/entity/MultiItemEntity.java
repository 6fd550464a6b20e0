// Stand-in for BaseRecyclerViewAdapterHelper 2.x (entity.MultiItemEntity), which no registry serves:
// an item that names its own view type for BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
