/*
 * Exposes the V_USERLOG view as a log of user actions, with eight fields that run from the action
 * id and timestamp to the access object type. The field list drives both the DataOptionsService
 * and selectFrom, which reads the requested columns from the view with no join. getReferences
 * links five of the fields to other entities by entity name; for example, user_id links to the
 * Operators entity defined alongside this one.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import com.dralevel.common.entities.EntityReference;
import com.dralevel.common.entities.FieldDescription;
import com.dralevel.common.entities.localization.LocalizationMap;
import com.dralevel.common.enums.FieldConstraint;
import com.dralevel.common.enums.FieldType;
import com.dralevel.data.provider.core.DataOptionsService;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.sql.DataSource;

import org.jooq.DSLContext;
import org.jooq.Field;
import org.jooq.Record;
import org.jooq.SelectJoinStep;
import org.springframework.stereotype.Component;

import static com.dralevel.proxy.impl.acs.jooq.gen.tc_db_main.Tables.V_USERLOG;

/**
 * Spring component, built with the data source and jOOQ settings provider.
 */
@Component
public class UserLogData extends ProxyDataProvider {

    /**
     * Each entry maps a public field name to a V_USERLOG column, and the public names differ from
     * the column names: date_time reads LOGTIME, action reads TEXT, access_point_id reads APID and
     * access_object_id reads OBJID. id is the only PRIMARY_KEY field and the only LONG one, and
     * date_time is typed DATETIME. access_object_type_id is declared STRING, unlike the INTEGER id
     * fields, and client_ip is exposed as plain text. Each localization map falls back to null
     * when makeLocalizationMap yields nothing.
     */
    private final List<RichFieldDescription> fieldDescriptions = List.of(
            new RichFieldDescription(
                    new FieldDescription(
                            "id",
                            "Action ID",
                            "Unique identifier of user action log",
                            FieldType.LONG,
                            FieldConstraint.PRIMARY_KEY,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.id.alias",
                                    "description", "user.logs.entity.field.id.description")
                            ).orElse(null)),
                    V_USERLOG.ID),
            new RichFieldDescription(
                    new FieldDescription(
                            "date_time",
                            "Action Date and Time",
                            "User's action date and time",
                            FieldType.DATETIME,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.date.alias",
                                    "description", "user.logs.entity.field.date.description")
                            ).orElse(null)),
                    V_USERLOG.LOGTIME),
            new RichFieldDescription(
                    new FieldDescription(
                            "user_id",
                            "User ID",
                            "User's identifier in the system",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.user.id.alias",
                                    "description", "user.logs.entity.field.user.id.description")
                            ).orElse(null)),
                    V_USERLOG.USERID),
            new RichFieldDescription(
                    new FieldDescription(
                            "client_ip",
                            "Client IP",
                            "User's IP address",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.client.ip.alias",
                                    "description", "user.logs.entity.field.client.ip.description")
                            ).orElse(null)),
                    V_USERLOG.CLIENTIP),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_point_id",
                            "Access Point ID",
                            "Access Point system identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.device.id.alias",
                                    "description", "user.logs.entity.field.device.id.description")
                            ).orElse(null)),
                    V_USERLOG.APID),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_object_id",
                            "Access Object ID",
                            "Access Object system identifier",
                            FieldType.INTEGER,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.access.object.id.alias",
                                    "description", "user.logs.entity.field.access.object.id.description")
                            ).orElse(null)),
                    V_USERLOG.OBJID),
            new RichFieldDescription(
                    new FieldDescription(
                            "action",
                            "Action Description",
                            "Action description",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.action.alias",
                                    "description", "user.logs.entity.field.action.description")
                            ).orElse(null)),
                    V_USERLOG.TEXT),
            new RichFieldDescription(
                    new FieldDescription(
                            "access_object_type_id",
                            "Access Object Type ID",
                            "Reference to Access Object Types",
                            FieldType.STRING,
                            FieldConstraint.NONE,
                            makeLocalizationMap(Map.of(
                                    "alias", "user.logs.entity.field.object.type.alias",
                                    "description", "user.logs.entity.field.object.type.description")
                            ).orElse(null)),
                    V_USERLOG.ACCESS_OBJECT_TYPE_ID));
    /**
     * Relies on fieldDescriptions being initialized first; field initializers run top to bottom,
     * so this line must stay below the list.
     */
    private final DataOptionsService dataOptionsService = new DataOptionsService(fieldDescriptions);

    /**
     * This class does not override getMandatoryFilters, unlike OperatorsData; the constructor only
     * forwards the shared dependencies.
     */
    public UserLogData(DataSource dataSource, JooqSettingsProvider jooqSettingsProvider) {
        super(dataSource, jooqSettingsProvider);
    }

    @Override
    protected List<RichFieldDescription> getFieldDescriptions() {
        return fieldDescriptions;
    }

    @Override
    protected Function<DSLContext, SelectJoinStep<Record>> selectFrom(List<? extends Field<?>> fields) {
        // Selects the requested columns from V_USERLOG with no join.
        return (dsl) -> dsl.select(fields).from(V_USERLOG);
    }

    @Override
    protected DataOptionsService getDataOptionsService() {
        return this.dataOptionsService;
    }

    @Override
    public String getName() {
        return "User Logs";
    }

    @Override
    protected String getDescription() {
        return "Provides list of users actions log";
    }

    @Override
    protected LocalizationMap getLocalization() {
        // Entity-level localization keys; null if makeLocalizationMap yields no map.
        return makeLocalizationMap(Map.of(
                "name", "user.logs.entity.name",
                "description", "user.logs.entity.description"
        )).orElse(null);
    }

    @Override
    protected List<EntityReference> getReferences() {
        // References use the two-argument form: a target entity name and the local field holding
        // its key. access_object_id appears twice, linked to both Employees and Official Vehicles.
        // Operators matches OperatorsData.getName(), so user_id links to that entity.
        return List.of(
                new EntityReference("Employees", "access_object_id"),
                new EntityReference("Official Vehicles", "access_object_id"),
                new EntityReference("Access Object Types", "access_object_type_id"),
                new EntityReference("Operators", "user_id"),
                new EntityReference("Access Points", "access_point_id"));
    }

}
