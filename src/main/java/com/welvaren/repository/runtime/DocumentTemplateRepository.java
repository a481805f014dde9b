/*
 * Tenant-scoped DocumentTemplate lookups, with paged and name-filtered finders paired with counts
 * for building pages.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.DocumentTemplate;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface DocumentTemplateRepository extends JpaRepository<DocumentTemplate, Long>{

   List<DocumentTemplate> findByTenantIdAndName(Long tenantId, String name);

   List<DocumentTemplate> findByTenantId(Long tenantId);

   List<DocumentTemplate> findByTenantId(Long tenantId, Pageable page);

   /**
    * The name is matched as a case-insensitive substring, and the count below uses the same
    * filter, so totals agree with the pages.
    */
   List<DocumentTemplate> findByTenantIdAndNameContainingIgnoreCase(Long tenantId, String name, Pageable page);

   Long countByTenantId(Long tenantId);

   Long countByTenantIdAndNameContainingIgnoreCase(Long tenantId, String name);

   /**
    * Returns how many rows were deleted.
    */
   Long deleteByTenantId(Long tenantId);

}
