/*
 * Gives subclasses an injected EntityManager, a reflective save helper, a flush-and-clear step
 * that forces real database reads, and random names and numbers.
 */
package com.welvaren.repository;

import com.welvaren.database.DatabaseConfiguration;
import com.welvaren.domain.idm.*;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs each test in a transaction of the project's configuration that is rolled back at its end.
 */
@SpringJUnitConfig(DatabaseConfiguration.class)
@Transactional
public abstract class RepositoryTest {

    protected static final PageRequest ALL = PageRequest.of(0, 100);

    @PersistenceContext
    protected EntityManager entityManager;

    /** Persists a new entity of the type, its properties given as name and value pairs. */
    @SuppressWarnings("unchecked")
    protected <T> T save(Class<T> type, Object... properties) {
        BeanWrapper entity = new BeanWrapperImpl(type);
        // Reads the varargs two at a time as a name and then a value, so ("status", ACTIVE) sets
        // status. An odd count throws ArrayIndexOutOfBoundsException at the last name, and a
        // non-String name throws ClassCastException.
        for (int i = 0; i < properties.length; i += 2) {
            entity.setPropertyValue((String) properties[i], properties[i + 1]);
        }
        entityManager.persist(entity.getWrappedInstance());
        return (T) entity.getWrappedInstance();
    }

    /**
     * Flushing writes pending changes and clearing detaches every entity, so later finds read from
     * the database rather than the persistence context.
     */
    protected void flushAndClear() {
        entityManager.flush();
        entityManager.clear();
    }

    protected User user(UserStatus status) {
        return save(User.class, "status", status);
    }

    protected static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID();
    }

    protected static long uniqueNumber() {
        // Masking with Long.MAX_VALUE clears the sign bit, so the result is never negative. For
        // example, -1 becomes 9223372036854775807.
        return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
    }
}
