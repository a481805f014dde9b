/*
 * Stores group capabilities and finds one by its exact name.
 */
package com.welvaren.repository.idm;

import com.welvaren.dmn.engine.domain.repository.ExcludeFromDbChangeInterception;
import com.welvaren.domain.idm.GroupCapability;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Modifying;

public interface GroupCapabilityRepository extends JpaRepository<GroupCapability, Long> {

	/**
	 * Save is redeclared so that it carries the ExcludeFromDbChangeInterception annotation.
	 */
	@Override
	@Modifying
	@ExcludeFromDbChangeInterception
    GroupCapability save(GroupCapability capability);

    /**
     * Returns null when no capability has that name.
     */
    GroupCapability findGroupCapabilityByNameEquals(String name);
}
