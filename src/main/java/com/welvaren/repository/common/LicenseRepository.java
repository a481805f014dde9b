/*
 * Spring Data repository for License entities keyed by Long.
 */
package com.welvaren.repository.common;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.common.License;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LicenseRepository extends JpaRepository<License, Long> {

    /**
     * Redeclared only to carry the ExcludeFromDbChangeInterception marker; otherwise this is the
     * inherited save.
     */
    @Override @ExcludeFromDbChangeInterception
    License save(License license);
    
    /**
     * The same marker on the inherited deleteAll.
     */
    @ExcludeFromDbChangeInterception
    public void deleteAll();
}
