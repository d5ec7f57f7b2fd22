/*
 * Scroll listener that asks its subclass for the next page once the last item of a grid is
 * visible. It fires once for each growth of the item count, numbering pages from 1.
 */
package com.gallalix.radiostanicebosna.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private final GridLayoutManager layoutManager;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // Example: with 20 items, seeing item 19 fires page 1 and records 20; no further call
        // comes until loading raises the count above 20.
        if (totalItemCount > previousTotalItemCount
                && layoutManager.findLastVisibleItemPosition() == totalItemCount - 1) {
            previousTotalItemCount = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount, view);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
