package com.welvaren.database;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welvaren.domain.idm.Tenant;
import com.welvaren.repository.idm.TenantRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

@SpringJUnitConfig(DatabaseConfiguration.class)
@Transactional
class DatabaseConfigurationTest {

    @Autowired
    private TenantRepository tenantRepository;

    @Test
    void startsAndReadsBackASavedRow() {
        Tenant tenant = new Tenant();
        tenant.setName("configuration test");
        tenant.setMsmtTenantId(-System.nanoTime());
        tenantRepository.save(tenant);

        assertEquals(tenant.getId(), tenantRepository.findOneByMsmtTenantId(tenant.getMsmtTenantId()).getId());
    }
}
