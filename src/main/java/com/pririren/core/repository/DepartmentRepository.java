/*
 * Data access for Department rows. It combines a paged JPQL filter search with two native queries
 * that walk the hierarchy through the line_path column. The hierarchy queries treat one department
 * as under another when its line_path contains or extends the other's path. Both return rows
 * mapped onto DepartmentProjectionResponseDto rather than entities.
 */
package com.pririren.core.repository;

import com.pririren.core.dto.request.search.DepartmentSearchDto;
import com.pririren.core.dto.response.projection.DepartmentProjectionResponseDto;
import com.pririren.core.entity.Department;

import java.util.List;
import java.util.UUID;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface DepartmentRepository extends JpaRepository<Department, UUID> {
  /**
   * Each filter in the request is skipped when null. Name, code and shortName match as substrings,
   * and organizationId must be equal. With name "Sales" and the rest null, every department whose
   * name contains "Sales" is returned, newest createDate first, in the page the Pageable asks for.
   */
  @Query(
      " select entity from Department entity where "
          + " (:#{#request.name} is null OR  entity.name like %:#{#request.name}%) "
          + " and (:#{#request.code} is null OR  entity.code like %:#{#request.code}% ) "
          + " and (:#{#request.shortName} is null OR  entity.shortName like %:#{#request.shortName}% ) "
          + " and (:#{#request.organizationId} is null OR  entity.organizationId = :#{#request.organizationId} ) "
          + " order by entity.createDate desc ")
  Page<Department> search(@Param("request") DepartmentSearchDto request, Pageable pageable);

  /**
   * The CTE joins the line_path of every matching parent with '|' into one regular expression.
   * rlike then keeps any department whose path contains one of those paths, the parents themselves
   * included. Parents at /a and /b give the pattern /a|/b. departmentType narrows only which
   * parents are used, not the rows returned. If no parent matches, the pattern is null and no rows
   * come back.
   */
  @Query(
      value =
          " with pattern as ("
              + "   select   group_concat(dpm.line_path separator '|')"
              + "   from nvc_department as dpm"
              + "   where cast(dpm.id as UUID) in :parentIds"
              + "   and (:departmentType is null or dpm.type = :departmentType) "
              + " ) "
              + " select "
              + "   dpm.id,"
              + "   dpm.code,"
              + "   dpm.name,"
              + "   dpm.short_name as shortName,"
              + "   dpm.parent_id as parentId,"
              + "   dpm.type "
              + " from nvc_department as dpm "
              + " where dpm.line_path rlike (select * from pattern) ",
      nativeQuery = true)
  List<DepartmentProjectionResponseDto> getDepartmentsByParentIds(
      Integer departmentType, List<UUID> parentIds);

  /**
   * The CTE gathers the line_path of each department linked to the user. A department is returned
   * when its path equals one of those or begins with it followed by '/'. Grouping by id keeps one
   * row per department when the user's departments nest; for example, a user in /a and /a/b would
   * otherwise get /a/b/c twice.
   */
  @Query(
      value =
          "with parentDepartment as ("
              + "   select nvc_department.line_path from nvc_department "
              + " join user_department on nvc_department.id = user_department.department_id join nvc_user on user_department.user_id = nvc_user.id where nvc_user.username = :username "
              + " ) "
              + " select department.id, department.code, department.name, department.line_path, department.parent_id as parentId, "
              + "   department.type "
              + " from nvc_department as department inner join parentDepartment "
              + "   on department.line_path like CONCAT(parentDepartment.line_path, '/%') "
              + "   or department.line_path = parentDepartment.line_path group by department.id ",
      nativeQuery = true)
  List<DepartmentProjectionResponseDto> getDepartmentsByUsername(String username);
}
