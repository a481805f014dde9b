/*
 * Stores persistent tokens, which are keyed by a String. It lists tokens by user or by a date
 * cutoff and deletes the tokens older than a cutoff.
 */
package com.welvaren.repository.idm;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.idm.PersistentToken;

import java.util.Date;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;

/**
 * Spring Data JPA repository for the Token entity.
 */
public interface PersistentTokenRepository extends JpaRepository<PersistentToken, String> {

    List<PersistentToken> findByUserId(Long userId);

    /**
     * The parameter is any cutoff despite its name. Only tokens dated strictly before it are
     * returned.
     */
    List<PersistentToken> findByTokenDateBefore(Date yesterdayDate);

    /**
     * The derived delete loads each token older than the cutoff, removes it, and returns the
     * count.
     */
    @Modifying
    Long deleteByTokenDateBefore(Date yesterdayDate);

    /**
     * Delete is redeclared so that it carries the ExcludeFromDbChangeInterception annotation.
     */
    @Override
    @Modifying
    @ExcludeFromDbChangeInterception
    void delete(PersistentToken token);

}
