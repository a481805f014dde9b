/*
 * Looks up user accounts by service id and owner, with exact, prefix, and prefix-plus-suffix
 * matching. It also renames or deletes accounts by service id across all owners. The two bulk
 * statements run under the activitiTransactionManager transaction.
 */
package com.welvaren.repository.idm;

import com.welvaren.domain.idm.UserAccount;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.transaction.annotation.Transactional;

public interface AccountRepository extends JpaRepository<UserAccount, Long> {
    /**
     * Returns null when the owner has no account for that service id.
     */
    UserAccount findByServiceIdAndOwnerId(String serviceId, Long ownerId);
    /**
     * Prefix matching escapes '%' and '_', so the prefix matches only service ids that start with
     * exactly that text.
     */
    List<UserAccount> findByServiceIdStartingWithAndOwnerId(String serviceIdPrefix, Long ownerId);
    /**
     * Both ends must match. For example, prefix "ab" with suffix "yz" matches "ab-1-yz" but not
     * "ab-1".
     */
    List<UserAccount> findByServiceIdStartingWithAndServiceIdEndingWithAndOwnerId(String serviceIdPrefix, String serviceIdSuffix, Long ownerId);
    List<UserAccount> findAllByOwnerId(Long ownerId);
    List<UserAccount> findAllByServiceId(String serviceId);

    /**
     * This renames the service id on every owner's accounts at once. As a bulk update, it does not
     * refresh accounts already loaded in the persistence context.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("update UserAccount u set u.serviceId = :newServiceId where u.serviceId = :oldServiceId")
    void updateServiceId(@Param("oldServiceId") String oldServiceId, @Param("newServiceId") String newServiceId);

    /**
     * Removes the accounts of every owner that use this service id.
     */
    @Transactional("activitiTransactionManager")
    @Modifying
    @Query("delete from UserAccount u where u.serviceId = :serviceId")
    void deleteByServiceId(@Param("serviceId") String serviceId);
}
