/*
 * EmailTemplate lookups per tenant that split templates into two groups by whether
 * systemTemplateId is set. Templates without it have plain, paged, exact-name and substring
 * finders, each with a matching count. Templates with it can be listed, sorted, counted or fetched
 * by a given id.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.EmailTemplate;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.repository.JpaRepository;

public interface EmailTemplateRepository extends JpaRepository<EmailTemplate, Long>{
   
   /** Find all email templates for a given tenant that do not have a system ID. */
   List<EmailTemplate> findByTenantIdAndSystemTemplateIdIsNull(Long tenantId);
   
   /** Find all system email templates for a given tenant. */
   List<EmailTemplate> findByTenantIdAndSystemTemplateIdIsNotNull(Long tenantId);
   
   /**
    * Same filter as the unsorted variant, with the order set by the caller's Sort.
    */
   List<EmailTemplate> findByTenantIdAndSystemTemplateIdIsNotNull(Long tenantId, Sort sort);
   
   /**
    * Exact name match, unlike the Containing variants below.
    */
   List<EmailTemplate> findByTenantIdAndNameAndSystemTemplateIdIsNull(Long tenantId, String name);
   
   List<EmailTemplate> findByTenantIdAndSystemTemplateIdIsNull(Long tenantId, Pageable page);
   
   /**
    * Case-insensitive substring on the name;
    * countByTenantIdAndNameContainingIgnoreCaseAndSystemTemplateIdIsNull applies the same filter
    * for page totals.
    */
   List<EmailTemplate> findByTenantIdAndNameContainingIgnoreCaseAndSystemTemplateIdIsNull(Long tenantId, String name, Pageable page);

   /**
    * Returns a list because nothing here limits a system id to one row per tenant.
    */
   List<EmailTemplate> findByTenantIdAndSystemTemplateId(Long tenantId, String systemTemplateId);
   
   Long countByTenantIdAndSystemTemplateIdIsNull(Long tenantId);
   
   Long countByTenantIdAndNameAndSystemTemplateIdIsNull(Long tenantId, String name);
   
   Long countByTenantIdAndNameContainingIgnoreCaseAndSystemTemplateIdIsNull(Long tenantId, String name);
   
   Long countByTenantIdAndSystemTemplateIdIsNotNull(Long tenantId);
   
   /**
    * Removes templates from both groups and returns how many were deleted.
    */
   Long deleteByTenantId(Long tenantId);
   
}
