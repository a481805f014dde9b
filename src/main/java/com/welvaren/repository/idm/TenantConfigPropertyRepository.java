/*
 * Reads a tenant's configuration properties, all of them or one key, with or without rows marked
 * deleted. It bulk-deletes all of a tenant's properties under activitiTransactionManager.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.TenantConfigProperty;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring Data JPA repository for the tenant configuration properties.
 */
public interface TenantConfigPropertyRepository extends JpaRepository<TenantConfigProperty, Long> {

    @Query("from TenantConfigProperty where tenantId = :tenantId and deleted is null")
    List<TenantConfigProperty> findByTenantId(@Param("tenantId") Long tenantId);

    /**
     * Returns a list, so several live rows with the same key are all returned rather than causing
     * an error. A key with no live row gives an empty list.
     */
    @Query("from TenantConfigProperty where tenantId = :tenantId and propertyKey = :propertyKey and deleted is null")
    List<TenantConfigProperty> findByTenantIdAndKey(@Param("tenantId") Long tenantId, @Param("propertyKey") String propertyKey);

    /**
     * Rows whose deleted value is set are included here.
     */
    @Query("from TenantConfigProperty where tenantId = :tenantId")
    List<TenantConfigProperty> findByTenantIdIncludeDeleted(@Param("tenantId") Long tenantId);

    /**
     * Physically removes all of the tenant's rows, including marked-deleted ones.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from TenantConfigProperty u where u.tenantId = :tenantId")
    void deleteByTenantId(@Param("tenantId") Long tenantId);
}
