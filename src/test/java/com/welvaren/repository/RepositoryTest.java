package com.welvaren.repository;

import com.welvaren.database.DatabaseConfiguration;
import com.welvaren.domain.idm.User;
import com.welvaren.domain.idm.UserStatus;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs each test in a transaction of the project's configuration that is rolled back at its end.
 */
@SpringJUnitConfig(DatabaseConfiguration.class)
@Transactional
public abstract class RepositoryTest {

    @PersistenceContext
    protected EntityManager entityManager;

    protected <T> T persist(T entity) {
        entityManager.persist(entity);
        return entity;
    }

    /** Writes what is pending and forgets the loaded entities, so the next reads hit the database. */
    protected void flushAndClear() {
        entityManager.flush();
        entityManager.clear();
    }

    protected User user(UserStatus status) {
        User user = new User();
        user.setStatus(status);
        return persist(user);
    }

    protected static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    /** A number that no earlier run used, for tenant and other plain ids. */
    protected static long uniqueNumber() {
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
