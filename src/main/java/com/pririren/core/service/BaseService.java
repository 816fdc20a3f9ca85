/*
 * Generic entity contract, keyed by a Serializable type, for fetching by key, paging, saving and
 * deleting.
 */
package com.pririren.core.service;

import java.io.Serializable;

import lombok.NonNull;

import org.springframework.data.domain.Page;

public interface BaseService<T, K extends Serializable> {
    T getById(@NonNull K id);
    Page<T> getList(int pageIndex, int pageSize);

    T save(T entity);
    void deleteById(@NonNull K id);
}
