package com.welvaren.database;

import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.id.enhanced.TableGenerator;
import org.hibernate.service.ServiceRegistry;
import org.hibernate.type.Type;

/**
 * Table-based id generator that every entity names in its @GenericGenerator: all ids come from
 * the one row of the ID_GENERATOR table, so no two rows of any table share an id.
 */
public class IdGenerator extends TableGenerator {

    public static final String TABLE_NAME = "ID_GENERATOR";

    /**
     * Sets the shared table and its one segment, since Hibernate would otherwise take each
     * generator's name as a table of its own.
     */
    @Override
    public void configure(Type type, Properties params, ServiceRegistry serviceRegistry) throws MappingException {
        params.setProperty(TABLE_PARAM, TABLE_NAME);
        params.setProperty(SEGMENT_VALUE_PARAM, DEF_SEGMENT_VALUE);
        super.configure(type, params, serviceRegistry);
    }
}
