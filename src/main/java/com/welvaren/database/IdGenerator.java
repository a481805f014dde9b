package com.welvaren.database;

import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.id.enhanced.TableGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

/**
 * Table-based id generator that every entity names in its @GenericGenerator: all ids come from
 * the ID_GENERATOR table, which holds one row per entity table, named after that table.
 */
public class IdGenerator extends TableGenerator {

    /**
     * Every entity reads its next id from rows in this table; renaming it starts all counters
     * afresh beside ids already in use.
     */
    public static final String TABLE_NAME = "ID_GENERATOR";

    /**
     * Sets the shared table, since Hibernate would otherwise take each generator's name as a
     * table of its own, and gives each entity table its own segment row in it.
     */
    @Override
    public void configure(Type type, Properties params, ServiceRegistry serviceRegistry) throws MappingException {
        // Both parameters must be set before super.configure, which reads them once to build the
        // generator.
        params.setProperty(TABLE_PARAM, TABLE_NAME);
        // Makes the segment value the entity's table name, so each table counts its own ids.
        params.setProperty(CONFIG_PREFER_SEGMENT_PER_ENTITY, "true");
        super.configure(type, params, serviceRegistry);
    }
}
