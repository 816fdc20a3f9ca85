/*
 * Serializable base for search requests holding an id, one-based paging, an order-by string and a
 * keyword; the setters ignore bad page values so both stay positive, and the offset is derived
 * from them.
 */
package com.pririren.core.dto.request.search;

import java.io.Serializable;
import java.util.UUID;

public class SearchDto implements Serializable {
    private UUID id;
    private int pageIndex = 1;
    private int pageSize = 10;
    private String orderByFilter;
    private String keyword;

    /**
     * Null or non-positive input is ignored and the previous value, 1 by default, is kept;
     * setPageSize below does the same with its default of 10.
     */
    public void setPageIndex(Integer pageIndex) {
        if (pageIndex != null && pageIndex > 0) {
            this.pageIndex = pageIndex;
        }
    }

    public void setPageSize(Integer pageSize) {
        if (pageSize != null && pageSize > 0) {
            this.pageSize = pageSize;
        }
    }

    public void setPageIndexAndPageSize(Integer pageIndex, Integer pageSize) {
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    /**
     * Zero-based row offset from the one-based page: page 3 with size 10 gives (3 - 1) * 10 = 20.
     */
    public int getOffset() {
        return (pageIndex - 1) * pageSize;
    }

    /**
     * Puts everything on a single page of up to 1000000 rows.
     */
    public void setPageIndexAndPageSizeToExport() {
        this.pageIndex = 1;
        this.pageSize = 1000000;
    }

    public UUID getId() {
        return id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getOrderByFilter() {
        return orderByFilter;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setId(final UUID id) {
        this.id = id;
    }

    public void setOrderByFilter(final String orderByFilter) {
        this.orderByFilter = orderByFilter;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }
}
