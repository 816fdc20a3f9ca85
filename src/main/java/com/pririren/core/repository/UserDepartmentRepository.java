/*
 * Links users to departments and answers access checks by joining user_department to nvc_user by
 * username and on to warehouse. Access to a warehouse or an inventory is granted only through a
 * department the user is linked to. Each check returns 'true' or 'false' from the database as the
 * method's boolean.
 */
package com.pririren.core.repository;

import com.pririren.core.entity.UserDepartment;
import com.pririren.core.entity.pk.PkUserDepartment;

import java.util.List;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.stereotype.Repository;

@Repository
public interface UserDepartmentRepository extends JpaRepository<UserDepartment, PkUserDepartment> {
  /**
   * True when the user belongs to the department that owns the warehouse.
   */
  @Query(
      value =
          " select if(exists( "
              + " select 1 from user_department as ud "
              + "  join nvc_user ou on ou.id = ud.user_id "
              + "  join warehouse w on ud.department_id = w.department_id "
              + "  and ou.username = :username "
              + "  and cast(w.id as UUID) = :warehouseId "
              + " ), 'true', 'false') ",
      nativeQuery = true)
  boolean hasDepartmentAccessByWarehouseId(String username, UUID warehouseId);

  /**
   * The inventory's warehouse is its receipt warehouse when set, otherwise its export warehouse.
   * With both null the CASE yields null, the join matches nothing and the answer is false.
   */
  @Query(
      value =
          " select if(exists( "
              + " select 1 from user_department as ud "
              + "  join nvc_user ou on ou.id = ud.user_id "
              + "  join warehouse w on ud.department_id = w.department_id "
              + "  join inventory i on case "
              + "     when i.warehouse_receipt_id is not null then w.id = i.warehouse_receipt_id"
              + "     when i.warehouse_export_id is not null then w.id = i.warehouse_export_id"
              + "     end "
              + "  and ou.username = :username "
              + "  and cast(i.id as UUID) = :inventoryId "
              + " ), 'true', 'false') ",
      nativeQuery = true)
  boolean hasDepartmentAccessByInventoryId(String username, UUID inventoryId);

  /**
   * Returns the ids of every department linked to the user, or an empty list for a username with
   * no links.
   */
  @Query(
      value =
          " select department.department_id from user_department department "
              + " join nvc_user user on department.user_id = user.id "
              + " where user.username = :username",
      nativeQuery = true)
  List<UUID> getDepartmentIdByUsername(String username);
}
