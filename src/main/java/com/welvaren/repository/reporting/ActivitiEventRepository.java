/*
 * Spring Data JPA queries that let workers claim and consume ActivitiEvent rows by lock owner. A
 * caller finds unlocked, unprocessed events in logNr order and locks a logNr range under its owner
 * name and time. It then reads back the rows it holds and marks each one processed, which also
 * clears its lock. Locks older than a time limit can be taken over and read again. Processed rows
 * are later listed and deleted.
 */
package com.welvaren.repository.reporting;

import com.welvaren.domain.runtime.ActivitiEvent;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface ActivitiEventRepository extends JpaRepository<ActivitiEvent, Long> {

    /**
     * The Pageable caps how many candidates come back, and ascending logNr puts the lowest number
     * first.
     */
    @Query("from ActivitiEvent event where event.isProcessed = 0 and event.lockOwner is null and event.lockTime is null order by event.logNr asc")
    List<ActivitiEvent> findLockableEventsOrderByLogNr(Pageable pageable);

    /**
     * The range includes the lower bound and excludes the upper one: bounds 10 and 20 cover logNr
     * 10 to 19. Rows already locked or processed are skipped, so the returned count can be below
     * the width of the range.
     */
    @Modifying
    @Query("update ActivitiEvent event set event.lockOwner=:lockOwner, event.lockTime=:lockTime where event.logNr >= :logNrLowerBound and event.logNr < :logNrUpperBound and event.isProcessed=0 and event.lockOwner is null and event.lockTime is null")
    int lockBlockOfEvents(@Param("lockOwner") String lockOwner, @Param("lockTime") Date lockTime, @Param("logNrLowerBound") Long logNrLowerBound, @Param("logNrUpperBound") Long logNrUpperBound);

    /**
     * Uses the same half-open range as lockBlockOfEvents and does not check lockTime.
     */
    @Query("from ActivitiEvent event where event.lockOwner = :lockOwner and event.logNr >= :logNrLowerBound and event.logNr < :logNrUpperBound and event.isProcessed = 0 order by event.logNr asc")
    List<ActivitiEvent> findLockedEvents(@Param("lockOwner") String lockOwner, @Param("logNrLowerBound") Long logNrLowerBound, @Param("logNrUpperBound") Long logNrUpperBound);

    /**
     * Clears the lock together with setting the flag and returns 0 when the row is missing or
     * already processed.
     */
    @Modifying
    @Query("update ActivitiEvent event set event.lockOwner = null, event.lockTime=null, event.isProcessed=1 where event.logNr = :logNr and event.isProcessed = 0")
    int markEventAsProcessed(@Param("logNr") Long logNr);

    /**
     * Gives every unprocessed row locked before the limit to the new owner, including rows that
     * owner already held.
     */
    @Modifying
    @Query("update ActivitiEvent event set event.lockOwner = :lockOwner, event.lockTime = :lockTime where event.isProcessed = 0 and event.lockTime is not null and event.lockTime < :lockTimeLimit")
    int lockExpiredEvents(@Param("lockOwner") String lockOwner, @Param("lockTime") Date lockTime, @Param("lockTimeLimit") Date lockTimeLimit);

    /**
     * Returns every unprocessed row held by the owner, not only those just taken over.
     */
    @Query("from ActivitiEvent event where event.lockOwner = :lockOwner and event.isProcessed = 0 and event.lockTime is not null")
    List<ActivitiEvent> findExpiredLockedEvents(@Param("lockOwner") String lockOwner);

    @Query("from ActivitiEvent event where event.isProcessed = 1 order by event.logNr asc")
    List<ActivitiEvent> findProcessedEvents(Pageable pageable);

    @Modifying
    @Query("delete from ActivitiEvent event where event.isProcessed = 1 and event.logNr = :logNr")
    int deleteProcessedEvent(@Param("logNr") Long logNr);

    @Modifying
    @Query("delete from ActivitiEvent event where event.isProcessed = 1")
    int deleteAllProcessedEvents();
}
