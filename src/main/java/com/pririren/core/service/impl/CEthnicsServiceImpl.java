/*
 * Provides create, read, list, search, update and delete for ethnicity records in c_ethnics,
 * returning each result inside NvcResponse. Reads and writes go through CEthnicsRepository, with
 * CEthnicsMapper converting between DTOs and entities. For searches, buildQueryCEthnics produces a
 * filtered native select plus a count query wrapping the same select. setParameterQuery binds the
 * code, uuidKey and name patterns on both, and searchBy joins the returned page with the total
 * into a PageImpl. getDtoById and updateBy throw for an absent id, whereas deleteBy reports it as
 * a 400 response.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.query.QueryResponse;
import com.pririren.core.dto.request.CEthnicsRequestDto;
import com.pririren.core.dto.request.search.CEthnicsSearchDto;
import com.pririren.core.dto.response.CEthnicsResponseDto;
import com.pririren.core.entity.CEthnicsEntity;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CEthnicsRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CEthnicsService;
import com.pririren.core.service.mapper.CEthnicsMapper;
import com.pririren.core.utils.NumberUtils;
import com.pririren.core.utils.PageUtils;
import com.pririren.core.utils.StringUtils;

import java.math.BigInteger;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.persistence.Query;

import lombok.AllArgsConstructor;
import lombok.NonNull;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * CEthnicsServiceImpl.
 * service impl of Ethnics.
 */
@Service
@AllArgsConstructor
public class CEthnicsServiceImpl extends BaseServiceImpl<CEthnicsEntity, UUID> implements CEthnicsService {

  private final CEthnicsMapper cEthnicsMapper;
  private final CEthnicsRepository cEthnicsRepository;

  /**
   * save Ethnics.
   *
   * @param dto request.
   * @return NvcResponse.
   */
  @Override
  public NvcResponse<CEthnicsResponseDto> createBy(@NonNull CEthnicsRequestDto dto) {
    // The response is built from the entity that save returns, so anything set while persisting,
    // such as a generated id if any, is included.
    CEthnicsEntity cEthnicsEntity = cEthnicsRepository.save(cEthnicsMapper.cEthnicsDtoToEntity(dto));
    return NvcResponse.build(cEthnicsMapper.entityToResponse(cEthnicsEntity));
  }

  /**
   * get Ethnics by Id.
   *
   * @param id request.
   * @return NvcResponse.
   */
  @Override
  public NvcResponse<CEthnicsResponseDto> getDtoById(UUID id) {
    // When no row has this id, NvcEntityNotFoundException is thrown with the message key.
    CEthnicsEntity cEthnicsEntity = cEthnicsRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));
    return NvcResponse.build(cEthnicsMapper.entityToResponse(cEthnicsEntity));
  }

  @Override
  public NvcResponse<List<CEthnicsResponseDto>> getAll() {
    List<CEthnicsEntity> ethnicsEntities = cEthnicsRepository.findAll();
    // An empty or null result throws with code 400001 after logging, so callers never get an empty
    // list from this method.
    if (CollectionUtils.isEmpty(ethnicsEntities)) {
      log.error("ERROR GET DATA ETHNICS FAIL! NULL: {}", ethnicsEntities);
      throw new NvcRuntimeException(400001, "errors.not_found");
    }
    List<CEthnicsResponseDto> ethnicsDtoList = mapList(ethnicsEntities);
    return NvcResponse.build(ethnicsDtoList);
  }

  /**
   * Converts the entities one by one with the mapper, keeping their order and count.
   */
  private List<CEthnicsResponseDto> mapList(List<CEthnicsEntity> ethnicsEntities) {
    return ethnicsEntities.stream()
        .map(cEthnicsMapper::entityToResponse).collect(Collectors.toList());
  }

  /**
   * search Ethnics.
   *
   * @param searchDto request.
   * @return NvcResponse.
   */
  @Override
  public NvcResponse<Page<CEthnicsResponseDto>> searchBy(@NonNull CEthnicsSearchDto searchDto) {
    QueryResponse queryResponse = buildQueryCEthnics(searchDto);
    // The data query maps rows to CEthnicsEntity, while the count query built on the next line
    // returns one scalar value.
    Query query = manager.createNativeQuery(queryResponse.getQuery(), CEthnicsEntity.class);
    Query countQuery = manager.createNativeQuery(queryResponse.getQueryAsCounters());
    // The count query wraps the same WHERE clause, so it needs the same named parameters bound.
    setParameterQuery(searchDto, query, countQuery);

    // Paging through PageUtils.getContent affects only the data query, so the count covers all
    // matching rows.
    List<CEthnicsEntity> entities = PageUtils.getContent(searchDto, query);
    List<CEthnicsResponseDto> cEthnicsDtoList = mapList(entities);
    // The cast requires the driver to return COUNT(*) as BigInteger, or a ClassCastException is
    // thrown.
    BigInteger qCount = (BigInteger) countQuery.getSingleResult();
    long count = NumberUtils.convertBigIntegerToLong(qCount);
    Pageable pageable = PageUtils.getPageable(searchDto.getPageIndex(), searchDto.getPageSize());
    // The page total follows from count and page size. For example, 30 matches at page size 10
    // make 3 pages.
    return NvcResponse.build(new PageImpl<>(cEthnicsDtoList, pageable, count));
  }

  /**
   * set parameter for query.
   *
   * @param searchDto  search.
   * @param query      query.
   * @param countQuery countQuery.
   */
  private void setParameterQuery(CEthnicsSearchDto searchDto, Query query, Query countQuery) {
    // Both queries get the same values; each must have every placeholder it contains bound before
    // it runs.
    setParameterQuery(searchDto, query);
    setParameterQuery(searchDto, countQuery);
  }

  /**
   * The three checks mirror the clauses in buildQueryCEthnics. JPA rejects a parameter name the
   * query does not contain, and an unbound placeholder fails at execution.
   */
  private void setParameterQuery(CEthnicsSearchDto searchDto, Query query) {
    if (StringUtils.isNotBlank(searchDto.getCode())) {
      query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
    }

    if (StringUtils.isNotBlank(searchDto.getUuidKey())) {
      query.setParameter("uuidKey", StringUtils.getLikeQueryStr(searchDto.getUuidKey()));
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
    }
  }

  /**
   * Only non-blank filters add a clause. With code and uuidKey set, the count query is SELECT
   * COUNT(*) FROM ( SELECT * FROM c_ethnics AS entity WHERE ( 1 = 1 ) AND ( LOWER(entity.code)
   * LIKE :code ) AND ( LOWER(entity.uuid_key) LIKE :uuidKey ) ) as numberTotal.
   */
  private QueryResponse buildQueryCEthnics(CEthnicsSearchDto searchDto) {
    QueryResponse queryResponse = new QueryResponse();
    StringBuilder builder = new StringBuilder();
    StringBuilder countBuilder = new StringBuilder();

    builder.append(" SELECT * ");
    builder.append(" FROM c_ethnics AS entity ");
    // The always-true ( 1 = 1 ) means each optional filter can start with AND regardless of which
    // others are present.
    builder.append(" WHERE ( 1 = 1 ) ");

    countBuilder.append(" SELECT COUNT(*) FROM ( ");

    if (StringUtils.isNotBlank(searchDto.getCode())) {
      // Only the column is lowercased in SQL. The pattern's form is left to getLikeQueryStr when
      // it is bound.
      builder.append(" AND ( LOWER(entity.code) LIKE :code ) ");
    }

    if (StringUtils.isNotBlank(searchDto.getUuidKey())) {
      builder.append(" AND ( LOWER(entity.uuid_key) LIKE :uuidKey ) ");
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      builder.append(" AND ( LOWER(entity.name) LIKE :name ) ");
    }

    // The select is copied into the count subquery before ORDER BY is appended, so counting is
    // done without sorting.
    countBuilder.append(builder);
    countBuilder.append(" ) as numberTotal ");

    // No direction is given, so rows come back in ascending create_date order.
    builder.append(" ORDER BY entity.create_date ");
    queryResponse.setQuery(builder.toString());
    queryResponse.setQueryAsCounters(countBuilder.toString());

    return queryResponse;
  }

  /**
   * update Ethnics by Id.
   *
   * @param id  request.
   * @param dto request.
   * @return NvcResponse.
   */
  @Override
  public NvcResponse<CEthnicsResponseDto> updateBy(UUID id, @NonNull CEthnicsRequestDto dto) {
    // Loaded only as an existence check; a missing id throws and nothing is saved.
    cEthnicsRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));
    // A fresh entity built from the DTO receives the path id, so save overwrites the stored row
    // with the mapped DTO values instead of editing the loaded entity.
    CEthnicsEntity cEthnicsEntity = cEthnicsMapper.cEthnicsDtoToEntity(dto);
    cEthnicsEntity.setId(id);
    cEthnicsRepository.save(cEthnicsEntity);
    // The response is mapped from the local instance rather than from the value save returns.
    return NvcResponse.build(cEthnicsMapper.entityToResponse(cEthnicsEntity));
  }

  /**
   * delete Ethnics by id.
   *
   * @param id request.
   * @return NvcResponse.
   */
  @Override
  public NvcResponse<Boolean> deleteBy(UUID id) {
    // An absent id returns a response with status 400 and the message key, unlike the lookups
    // above that throw.
    if (!cEthnicsRepository.existsById(id)) {
      return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }
    cEthnicsRepository.deleteById(id);
    return NvcResponse.build(true);
  }
}
