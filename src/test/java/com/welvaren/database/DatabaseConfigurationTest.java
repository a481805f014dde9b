/*
 * Boots the configuration through RepositoryTest and checks one round trip: a Tenant saved with a
 * random msmtTenantId is found again by that value.
 */
package com.welvaren.database;

import static org.junit.jupiter.api.Assertions.*;

import com.welvaren.domain.idm.*;
import com.welvaren.repository.RepositoryTest;
import com.welvaren.repository.idm.TenantRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Starting the configuration creates every repository and checks every query in them.
 */
class DatabaseConfigurationTest extends RepositoryTest {

    @Autowired
    private TenantRepository tenantRepository;

    @Test
    void startsAndReadsBackASavedRow() {
        // A random non-negative number keeps the lookup from matching rows that other data left
        // behind.
        var tenant = save(Tenant.class, "msmtTenantId", uniqueNumber());

        assertEquals(tenant, tenantRepository.findOneByMsmtTenantId(tenant.getMsmtTenantId()));
    }
}
