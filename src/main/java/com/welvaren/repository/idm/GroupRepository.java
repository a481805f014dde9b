/*
 * Finds groups by external id, name, tenant, capability and type. Its queries call type 0 system
 * groups and type 1 functional groups. Each tenant lookup comes in two forms, one taking a tenant
 * id and one with "tenantId is null" for groups without a tenant. It also offers a last-update
 * check, a save that carries the interception annotation, and a delete of groups without a parent.
 */
package com.welvaren.repository.idm;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.idm.Group;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface GroupRepository extends JpaRepository<Group, Long> {

	/**
	 * The external id is matched across all tenants. The query throws if several groups share it.
	 */
	Group findByExternalId(String externalId);
	
	Group findByExternalIdAndTenantId(String externalId, Long tenantId);
	
	List<Group> findByNameAndTenantId(String name, Long tenantId);

	Group findByExternalIdAndParentGroupId(String externalId, Long parentGroupId);
	
	/**
	 * A separate null query is needed because "tenantId = :tenantId" with a null parameter matches
	 * no rows in SQL.
	 */
	@Query("from Group g where g.tenantId is null and g.type = 0 order by g.name asc")
    List<Group>findSystemGroupsNoTenantId();

	@Query("from Group g where g.tenantId = :tenantId and g.type = 0 order by g.name asc")
    List<Group> findSystemGroupsByTenantId(@Param("tenantId") Long tenantId);

	/**
	 * The inner join keeps only type-0 groups in the tenant that have a capability with this exact
	 * name.
	 */
	@Query("select g from Group g inner join g.capabilities c where g.type = 0 and g.tenantId = :tenantId and c.name = :capability")
    List<Group> findSystemGroupsWithCapabilityAndTenantId(@Param("capability") String capability, @Param("tenantId") Long tenantId);


    @Query("select g from Group g inner join g.capabilities c where g.type = 0 and g.tenantId is null and c.name = :capability")
    List<Group> findSystemGroupsWithCapabilityAndNoTenantId(@Param("capability") String capability);

	@Query("select g from Group g where g.type = 0 and g.tenantId is null and g.name = :name")
    List<Group> findSystemGroupsWithNameAndNoTenantId(@Param("name") String name);

	@Query("select g from Group g where g.type = 0 and g.tenantId = :tenantId and g.name = :name")
    List<Group> findSystemGroupsWithNameAndTenantId(@Param("name") String name, @Param("tenantId") Long tenantId);

	/**
	 * Returns null when the id exists but its type differs from the one given.
	 */
	Group findFunctionGroupByIdAndType(Long groupId, Integer type);

	/**
	 * Type 1 is the functional-group counterpart of the type-0 name lookups above.
	 */
	@Query("select g from Group g where g.type = 1 and g.tenantId = :tenantId and g.name = :name")
	List<Group> findFunctionalGroupsByNameAndTenantId(@Param("name") String name, @Param("tenantId") Long tenantId);

	@Query("select g from Group g where g.type = 1 and g.tenantId = :tenantId and g.externalId = :externalId")
	Group findFunctionalGroupByExternalIdAndTenantId(@Param("externalId") String externalId, @Param("tenantId") Long tenantId);
	
	@Query("from Group g where g.tenantId is null and g.type = 1 order by g.name asc")
	List<Group>findFunctionalGroupsNoTenantId();

	@Query("from Group g where g.tenantId = :tenantId and g.type = 1 order by g.name asc")
	List<Group> findFunctionalGroupsByTenantId(@Param("tenantId") Long tenantId);
	
	/**
	 * Because the id identifies one group, the count is 1 when that group's lastUpdate equals the
	 * given date and 0 otherwise. It is also 0 when no group has that id.
	 */
	@Query("select count(g.id) from Group g where g.id = :groupId and g.lastUpdate = :lastUpdate")
	Long getGroupCountByGroupIdAndLastUpdateDate(@Param("groupId") Long groupId, @Param("lastUpdate") Date lastUpdateDate);

    /**
     * Save is redeclared so that it carries the ExcludeFromDbChangeInterception annotation.
     */
    @Override
    @Modifying
    @ExcludeFromDbChangeInterception
    Group save(Group group);

    @Transactional
    public Long deleteAllGroupByParentIsNull();

}
