/*
 * Lists and deletes RuntimeDocumentTemplate rows by tenant; the delete returns how many rows it
 * removed.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.RuntimeDocumentTemplate;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface RuntimeDocumentTemplateRepository extends JpaRepository<RuntimeDocumentTemplate, Long> {

    List<RuntimeDocumentTemplate> findByTenantId(Long tenantId);

    Long deleteByTenantId(Long tenantId);

}
