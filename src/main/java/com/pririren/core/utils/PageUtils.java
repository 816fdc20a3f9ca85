package com.pririren.core.utils;

import com.pririren.core.dto.request.search.SearchDto;

import java.util.List;

import javax.persistence.Query;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;

/**
 * Paging of JPA queries by a {@link SearchDto} (pageIndex starts at 1)
 */
public class PageUtils {
	/**
     * The rows of the requested page
     */
	@SuppressWarnings("unchecked")
	public static <T> List<T> getContent(SearchDto searchDto, Query query) {
		query.setFirstResult(searchDto.getOffset());
		query.setMaxResults(searchDto.getPageSize());
		return query.getResultList();
	}

	/**
     * The page of the content, its total read from the count query
     */
	public static <T> Page<T> getPage(List<T> content, SearchDto searchDto, Query countQuery) {
		long total = ((Number) countQuery.getSingleResult()).longValue();
		return new PageImpl<>(content, getPageable(searchDto.getPageIndex(), searchDto.getPageSize()), total);
	}

	public static Pageable getPageable(int pageIndex, int pageSize) {
		return PageRequest.of(pageIndex - 1, pageSize);
	}
}
