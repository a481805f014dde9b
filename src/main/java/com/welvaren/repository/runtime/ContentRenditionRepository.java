/*
 * Derived queries for the renditions stored for one content id.
 */
package com.welvaren.repository.runtime;

import com.welvaren.domain.runtime.ContentRendition;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ContentRenditionRepository extends JpaRepository<ContentRendition, Long> {

    /**
     * Expects at most one match; more than one makes Spring Data throw instead of picking one.
     */
    ContentRendition findByContentIdAndRenditionType(Long contentId, String renditionType);

    List<ContentRendition> findByContentId(Long contentId);

}
