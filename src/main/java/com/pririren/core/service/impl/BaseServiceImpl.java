/*
 * Gives each service subclass read, page, save and delete operations on the Spring Data repository
 * whose generic types match its T and K, plus the entity manager for its own queries. Deletion
 * goes through getById, so a missing id fails the same way in both.
 */
package com.pririren.core.service.impl;

import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.service.BaseService;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import lombok.NonNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Common operations of the services on the repository of their entity {@code T} with id {@code K}
 */
public abstract class BaseServiceImpl<T, K extends Serializable> extends BaseServiceCache implements BaseService<T, K> {
    @PersistenceContext
    protected EntityManager manager;

    @Autowired
    private JpaRepository<T, K> repository;

    @Override
    public T getById(@NonNull K id) {
        // The class name is resolved from the subclass's type arguments. For a service that
        // extends BaseServiceImpl<NvcUserEntity, Long>, it is NvcUserEntity's full class name.
        return repository.findById(id).orElseThrow(() -> new NvcEntityNotFoundException(
                GenericTypeResolver.resolveTypeArguments(getClass(), BaseServiceImpl.class)[0].getName(), "id", id));
    }

    @Override
    public Page<T> getList(int pageIndex, int pageSize) {
        // pageIndex counts from 1: a value of 1 asks Spring for page 0, while 0 or below makes
        // PageRequest.of reject the negative index.
        return repository.findAll(PageRequest.of(pageIndex - 1, pageSize));
    }

    @Override
    public T save(T entity) {
        return repository.save(entity);
    }

    @Override
    public void deleteById(@NonNull K id) {
        repository.delete(getById(id));
    }

    /**
     * Refuses a parent that is the entity itself
     */
    protected void validParentId(K parentId, K id) {
        // A null parent always passes; only an id equal to the entity's own fails, with code
        // 400001.
        if (parentId != null && Objects.equals(parentId, id)) {
            throw new NvcRuntimeException(400001, "errors.parent_id_is_invalid");
        }
    }
}
