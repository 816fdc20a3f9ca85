/*
 * Provides create, read, list, search, update and delete for country records, each returning its
 * result wrapped in NvcResponse. Single-record writes and reads go through CCountryRepository,
 * with CCountryMapper converting between request DTO, entity and response DTO. searchBy builds a
 * native SQL select and a matching count query from the non-blank filters, binds the same
 * parameters on both, and combines one page of rows with the overall total into a PageImpl. An
 * absent id throws in getDtoById and updateBy, but deleteBy returns an error response instead.
 */
package com.pririren.core.service.impl;

import com.pririren.core.dto.query.QueryResponse;
import com.pririren.core.dto.request.CCountryRequestDto;
import com.pririren.core.dto.request.search.CCountrySearchDto;
import com.pririren.core.dto.response.CCountryResponseDto;
import com.pririren.core.entity.CCountryEntity;
import com.pririren.core.exception.NvcEntityNotFoundException;
import com.pririren.core.exception.NvcRuntimeException;
import com.pririren.core.repository.CCountryRepository;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CCountryService;
import com.pririren.core.service.mapper.CCountryMapper;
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
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Class Impl country.
 */
@Service
@Slf4j
@AllArgsConstructor
public class CCountryServiceImpl extends BaseServiceImpl<CCountryEntity, UUID> implements CCountryService {

  private final CCountryMapper cCountryMapper;
  private final CCountryRepository cCountryRepository;

  /**
   * Handle create country.
   *
   * @param dto request.
   * @return NvcResponse
   */
  @Override
  public NvcResponse<CCountryResponseDto> createBy(@NonNull CCountryRequestDto dto) {
    // The entity returned by save is converted, not the mapped input, so values assigned while
    // persisting, such as a generated id if there is one, reach the response.
    CCountryEntity cCountryEntity = cCountryRepository.save(cCountryMapper.cCountryDtoToEntity(dto));
    return NvcResponse.build(cCountryMapper.entityToResponse(cCountryEntity));
  }

  /**
   * Handle get country by id.
   *
   * @param id resquest.
   * @return NvcResponse
   */
  @Override
  public NvcResponse<CCountryResponseDto> getDtoById(UUID id) {
    // A missing id throws NvcEntityNotFoundException carrying the message key, so this method
    // never returns an empty body.
    CCountryEntity cCountryEntity = cCountryRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));
    return NvcResponse.build(cCountryMapper.entityToResponse(cCountryEntity));
  }

  @Override
  public NvcResponse<List<CCountryResponseDto>> getAll() {
    List<CCountryEntity> countryEntities = cCountryRepository.findAll();
    // An empty table counts as an error: it logs and throws with code 400001 instead of returning
    // an empty list. CollectionUtils.isEmpty also treats a null result as empty.
    if (CollectionUtils.isEmpty(countryEntities)) {
      log.error("ERROR GET DATA COUNTRY FAIL! NULL: {}", countryEntities);
      throw new NvcRuntimeException(400001, "errors.not_found");
    }
    List<CCountryResponseDto> countryDtoList = mapList(countryEntities);
    return NvcResponse.build(countryDtoList);
  }

  /**
   * Converts each entity with the mapper, keeping the input's size and order.
   */
  private List<CCountryResponseDto> mapList(List<CCountryEntity> cCountryEntities) {
    return cCountryEntities.stream()
        .map(cCountryMapper::entityToResponse).collect(Collectors.toList());
  }

  /**
   * Handle search country.
   *
   * @param searchDto search.
   * @return NvcResponse
   */
  @Override
  public NvcResponse<Page<CCountryResponseDto>> searchBy(@NonNull CCountrySearchDto searchDto) {
    // Both SQL strings come from the same filters, but each gets its own native query: the first
    // maps rows to CCountryEntity, while the count query yields a single scalar.
    QueryResponse queryResponse = buildQueryCCountry(searchDto);
    Query query = manager.createNativeQuery(queryResponse.getQuery(), CCountryEntity.class);
    Query countQuery = manager.createNativeQuery(queryResponse.getQueryAsCounters());
    // Both queries need binding because the count query embeds the same WHERE clause with the same
    // named placeholders.
    setParameterQuery(searchDto, query, countQuery);

    // Only the data query goes through PageUtils.getContent. The count query is left unpaged, so
    // count is the number of all matching rows, not the size of this page.
    List<CCountryEntity> entities = PageUtils.getContent(searchDto, query);
    List<CCountryResponseDto> cCountryDtoList = mapList(entities);
    // The cast assumes the driver returns COUNT(*) as BigInteger. Any other numeric type fails
    // here with ClassCastException.
    BigInteger qCount = (BigInteger) countQuery.getSingleResult();
    long count = NumberUtils.convertBigIntegerToLong(qCount);
    Pageable pageable = PageUtils.getPageable(searchDto.getPageIndex(), searchDto.getPageSize());
    // PageImpl derives the page total from count and the page size. For example, 45 matches with a
    // page size of 20 give 3 pages.
    return NvcResponse.build(new PageImpl<>(cCountryDtoList, pageable, count));
  }

  /**
   * Each non-blank filter adds one AND clause. With only name set, the count query becomes SELECT
   * COUNT(*) FROM ( SELECT * FROM c_country AS entity WHERE (1=1) AND ( LOWER(entity.name) LIKE
   * :name ) ) as numberTotal.
   */
  private QueryResponse buildQueryCCountry(CCountrySearchDto searchDto) {
    QueryResponse queryResponse = new QueryResponse();
    StringBuilder builder = new StringBuilder();
    StringBuilder countBuilder = new StringBuilder();

    builder.append(" SELECT * ");
    builder.append(" FROM c_country AS entity ");
    // The always-true (1=1) lets every optional filter begin with AND, whether or not an earlier
    // filter was added.
    builder.append(" WHERE (1=1) ");

    countBuilder.append(" SELECT COUNT(*) FROM ( ");

    if (StringUtils.isNotBlank(searchDto.getCode())) {
      // Only the column side is lowercased here. Any case handling the pattern needs is left to
      // getLikeQueryStr in setParameterQuery.
      builder.append(" AND ( LOWER(entity.code) LIKE :code ) ");
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      builder.append(" AND ( LOWER(entity.name) LIKE :name ) ");
    }

    if (StringUtils.isNotBlank(searchDto.getDescription())) {
      builder.append(" AND ( LOWER(entity.description) LIKE :description ) ");
    }

    // The filtered select is copied into the count query before ORDER BY is appended, so the
    // subquery carries no ordering.
    countBuilder.append(builder);
    countBuilder.append(" ) as numberTotal ");

    // With no direction given, SQL orders by create_date ascending.
    builder.append(" ORDER BY entity.create_date ");
    queryResponse.setQuery(builder.toString());
    queryResponse.setQueryAsCounters(countBuilder.toString());

    return queryResponse;
  }

  /**
   * set parameter for query.
   *
   * @param searchDto  search.
   * @param query      query.
   * @param countQuery countQuery.
   */
  private void setParameterQuery(CCountrySearchDto searchDto, Query query, Query countQuery) {
    // Both queries receive identical values. The call order does not matter; what matters is that
    // every placeholder is bound on each.
    setParameterQuery(searchDto, query);
    setParameterQuery(searchDto, countQuery);
  }

  /**
   * These conditions must stay identical to those in buildQueryCCountry. JPA throws
   * IllegalArgumentException for a parameter name the query lacks, and a placeholder left unbound
   * fails when the query runs.
   */
  private void setParameterQuery(CCountrySearchDto searchDto, Query query) {
    if (StringUtils.isNotBlank(searchDto.getCode())) {
      query.setParameter("code", StringUtils.getLikeQueryStr(searchDto.getCode()));
    }

    if (StringUtils.isNotBlank(searchDto.getName())) {
      query.setParameter("name", StringUtils.getLikeQueryStr(searchDto.getName()));
    }

    if (StringUtils.isNotBlank(searchDto.getDescription())) {
      query.setParameter("description", StringUtils.getLikeQueryStr(searchDto.getDescription()));
    }
  }

  /**
   * Handle update country by id.
   *
   * @param id  resquest.
   * @param dto request.
   * @return NvcResponse
   */
  @Override
  public NvcResponse<CCountryResponseDto> updateBy(UUID id, @NonNull CCountryRequestDto dto) {
    // The entity is loaded only to confirm the id exists. A missing id throws before anything is
    // written.
    cCountryRepository.findById(id).orElseThrow(
        () -> new NvcEntityNotFoundException("errors.not_found"));
    // A new entity is built from the DTO and given the path id. Saving it writes the DTO's mapped
    // values over the stored row instead of changing the loaded entity.
    CCountryEntity cCountryEntity = cCountryMapper.cCountryDtoToEntity(dto);
    cCountryEntity.setId(id);
    cCountryRepository.save(cCountryEntity);

    // The response is mapped from the local instance, not from the value save returns.
    return NvcResponse.build(cCountryMapper.entityToResponse(cCountryEntity));
  }

  /**
   * Handle delete country by id.
   *
   * @param id resquest
   * @return NvcResponse
   */
  @Override
  public NvcResponse<Boolean> deleteBy(UUID id) {
    // Unlike getDtoById and updateBy, an absent id does not throw. It returns a response with HTTP
    // status 400 and the message key, and nothing is deleted.
    if (!cCountryRepository.existsById(id)) {
      return NvcResponse.build(HttpStatus.BAD_REQUEST.value(), "errors.not_found");
    }
    cCountryRepository.deleteById(id);

    return NvcResponse.build(true);
  }
}
