/*
 * Provides create, read, list, search, update and delete for records of the c_don_vi table, each
 * wrapped in NvcResponse. CDonViRepository handles persistence and CDonViMapper converts request
 * DTOs to entities and entities to response DTOs. searchBy assembles a native select and a count
 * query from the filters that are present: uuidKey, code and name use LIKE, while type uses exact
 * equality. It binds matching parameters on both queries and returns one page with the full match
 * count.
 */
package com.pririren.core.service.impl;

import com.pririren.core.constant.enums.MessageEnum;
import com.pririren.core.dto.query.QueryResponse;
import com.pririren.core.dto.request.CDonViRequestDto;
import com.pririren.core.dto.request.search.CDonViSearchDto;
import com.pririren.core.dto.response.CDonViResponseDto;
import com.pririren.core.entity.CDonViEntity;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CDonViRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CDonViService;
import com.pririren.core.service.mapper.CDonViMapper;
import com.pririren.core.utils.NumberUtils;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Query;

import liquibase.repackaged.org.apache.commons.lang3.ObjectUtils;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * CDonViServiceImpl.
 */
@Service
@AllArgsConstructor
public class CDonViServiceImpl extends BaseServiceImpl<CDonViEntity, UUID> implements CDonViService {

  private final CDonViMapper cDonViMapper;
  private final CDonViRepository cDonViRepository;

  @Override
  public NvcResponse<CDonViResponseDto> createBy(@NonNull CDonViRequestDto dto) {
    CDonViEntity cDonViEntity = cDonViMapper.cDonViDtoToEntity(dto);
    // The value returned by save is discarded, and the response is mapped from the same instance
    // that was passed in.
    cDonViRepository.save(cDonViEntity);
    return NvcResponse.build(cDonViMapper.entityToResponse(cDonViEntity));
  }

  @Override
  public NvcResponse<CDonViResponseDto> getDtoById(UUID id) {
    // An unknown id throws NvcEntityNotFoundException rather than yielding an empty result.
    CDonViEntity cDonViEntity = cDonViRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));

    return NvcResponse.build(cDonViMapper.entityToResponse(cDonViEntity));
  }

  @Override
  public NvcResponse<List<CDonViResponseDto>> getAll() {
    List<CDonViEntity> entities = cDonViRepository.findAll();
    // No rows, or a null list, leads to a logged error and an exception with code 400001 and the
    // CANNOT_FIND_DON_VI message, rather than an empty list.
    if (CollectionUtils.isEmpty(entities)) {
      log.error("ERROR GET DATA DON_VI FAIL! NULL: {}", entities);
      throw new NvcRuntimeException(400001,
          MessageEnum.CANNOT_FIND_DON_VI.getMessage());
    }
    List<CDonViResponseDto> cDonViDtoList = mapList(entities);
    return NvcResponse.build(cDonViDtoList);
  }

  /**
   * Maps each entity with the mapper, keeping the input's length and order.
   */
  private List<CDonViResponseDto> mapList(List<CDonViEntity> entities) {
    return entities.stream()
        .map(cDonViMapper::entityToResponse).collect(Collectors.toList());
  }

  @Override
  public NvcResponse<Page<CDonViResponseDto>> searchBy(@NonNull CDonViSearchDto searchDto) {

    QueryResponse queryResponse = buildQueryCDonVi(searchDto);
    Query query = manager.createNativeQuery(queryResponse.getQuery(), CDonViEntity.class);
    // The count query has no result class, so it returns a single scalar.
    Query countQuery = manager.createNativeQuery(queryResponse.getQueryAsCounters());
    // The count query contains the same placeholders as the data query, so it must be bound the
    // same way.
    setParameterQuery(searchDto, query, countQuery);

    // Paging is applied only to the data query, which leaves count as the total of all matches
    // across pages.
    List<CDonViEntity> entities = PageUtils.getContent(searchDto, query);
    List<CDonViResponseDto> cDonViDtoList = mapList(entities);
    // This assumes the driver reports COUNT(*) as BigInteger. Any other type causes a
    // ClassCastException.
    BigInteger qCount = (BigInteger) countQuery.getSingleResult();
    long count = NumberUtils.convertBigIntegerToLong(qCount);
    Pageable pageable = PageUtils.getPageable(searchDto.getPageIndex(), searchDto.getPageSize());
    // PageImpl combines this page's DTOs, the requested page position and the overall total. For
    // example, 41 matches at a page size of 10 give 5 pages.
    return NvcResponse.build(new PageImpl<>(cDonViDtoList, pageable, count));
  }

  /**
   * set parameter for query.
   *
   * @param searchDto  search.
   * @param query      query.
   * @param countQuery countQuery.
   */
  private void setParameterQuery(CDonViSearchDto searchDto, Query query, Query countQuery) {
    setParameterQuery(searchDto, query);
    setParameterQuery(searchDto, countQuery);
  }

  /**
   * Each check must match the one that adds the clause in buildQueryCDonVi, because setting an
   * unknown name or leaving a placeholder unbound makes the query fail. Call order differs from
   * clause order here, which is harmless for named parameters.
   */
  private void setParameterQuery(CDonViSearchDto searchDto, Query query) {
    if (StringUtils.isNotBlank(searchDto.getUuidKey())) {
      query.setParameter("uuidKey", StringUtils.getLikeQueryStr(searchDto.getUuidKey()));
    }

    if (StringUtils.isNotBlank(searchDto.getCode())) {
      query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
    }

    // ObjectUtils.isNotEmpty is false for null and for empty strings, arrays, collections and
    // maps. The type value is bound as is, not passed through getLikeQueryStr, because it is
    // compared with = rather than LIKE.
    if (ObjectUtils.isNotEmpty(searchDto.getType())) {
      query.setParameter("type", searchDto.getType());
    }
  }

  /**
   * Every filter present adds one AND clause. With code and type set, the data query reads SELECT
   * * FROM c_don_vi AS entity WHERE ( 1 = 1 ) AND LOWER(entity.code) LIKE :code AND entity.type =
   * :type ORDER BY entity.create_date.
   */
  private QueryResponse buildQueryCDonVi(CDonViSearchDto searchDto) {
    QueryResponse queryResponse = new QueryResponse();

    StringBuilder builder = new StringBuilder();
    builder.append(" SELECT * ");
    builder.append(" FROM c_don_vi AS entity ");
    // The always-true ( 1 = 1 ) lets each optional clause start with AND.
    builder.append(" WHERE ( 1 = 1 ) ");

    // Only the opening of the subquery goes in now; the filtered select is appended once all
    // clauses are in place.
    StringBuilder countBuilder = new StringBuilder(" SELECT COUNT(*) FROM ( ");

    if (StringUtils.isNotBlank(searchDto.getUuidKey())) {
      builder.append(" AND LOWER(entity.uuid_key) LIKE :uuidKey ");
    }

    if (StringUtils.isNotBlank(searchDto.getCode())) {
      builder.append(" AND LOWER(entity.code) LIKE :code ");
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      builder.append(" AND LOWER(entity.name) LIKE :name ");
    }

    if (ObjectUtils.isNotEmpty(searchDto.getType())) {
      builder.append(" AND entity.type = :type  ");
    }

    // The copy is taken before ORDER BY is added, so the count subquery has no ordering.
    countBuilder.append(builder);
    countBuilder.append(" ) as numberTotal ");

    builder.append(" ORDER BY entity.create_date ");

    queryResponse.setQuery(builder.toString());
    queryResponse.setQueryAsCounters(countBuilder.toString());

    return queryResponse;
  }

  @Override
  public NvcResponse<CDonViResponseDto> updateBy(UUID id, @NonNull CDonViRequestDto dto) {
    // This lookup only checks that the id exists; a missing id throws before any save.
    cDonViRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));

    // The saved entity comes entirely from the DTO plus the path id, so the stored row takes the
    // mapped DTO values rather than the loaded entity's values.
    CDonViEntity cDonViEntity = cDonViMapper.cDonViDtoToEntity(dto);
    cDonViEntity.setId(id);
    cDonViRepository.save(cDonViEntity);

    return NvcResponse.build(cDonViMapper.entityToResponse(cDonViEntity));
  }

  @Override
  public NvcResponse<Boolean> deleteBy(UUID id) {
    // An unknown id produces a status 400 response with the message key instead of an exception,
    // and no delete is attempted.
    if (!cDonViRepository.existsById(id)) {
      return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }
    cDonViRepository.deleteById(id);

    return NvcResponse.build(true);
  }
}
