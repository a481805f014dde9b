package com.welvaren.database;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * Connects the entities and repositories to the database named by the settings db.url, db.user
 * and db.password (system properties or the environment variables DB_URL, DB_USER and
 * DB_PASSWORD); Hibernate creates and updates the schema from the entities.
 */
@Configuration
@EnableJpaRepositories(basePackages = "com.welvaren.repository", transactionManagerRef = "activitiTransactionManager")
public class DatabaseConfiguration {

    /**
     * When a setting is absent the fallback shown is used, so an unconfigured start connects to a
     * local PostgreSQL test database as user postgres. DriverManagerDataSource opens a new JDBC
     * connection on every getConnection call and pools none.
     */
    @Bean
    public DataSource dataSource(Environment environment) {
        return new DriverManagerDataSource(
                environment.getProperty("db.url", "jdbc:postgresql://localhost:5432/test"),
                environment.getProperty("db.user", "postgres"),
                environment.getProperty("db.password", ""));
    }

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory(DataSource dataSource) {
        LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
        factory.setDataSource(dataSource);
        // Only entities under com.welvaren.domain are mapped; an entity class placed elsewhere
        // gets no table.
        factory.setPackagesToScan("com.welvaren.domain");
        factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // With "update" Hibernate adds missing tables and columns at startup but does not drop or
        // alter existing ones.
        factory.getJpaPropertyMap().put("hibernate.hbm2ddl.auto", "update");
        return factory;
    }

    /**
     * The transaction manager that the repositories and their callers' transactions use.
     */
    @Bean
    public JpaTransactionManager activitiTransactionManager(EntityManagerFactory entityManagerFactory) {
        // The bean name must stay equal to transactionManagerRef above, or the repositories fail
        // to find their transaction manager.
        return new JpaTransactionManager(entityManagerFactory);
    }
}
