/*
 * Turns a filter expression tree into one jOOQ condition by walking it as a visitor. Leaves are
 * matched to known field descriptions and become comparisons, while AND, OR and NOT nodes combine
 * the results of their children. A leaf that cannot be applied becomes TRUE, so inside an AND it
 * drops out instead of failing the whole condition. Field names given as excluded are never turned
 * into comparisons.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers.utils;

import com.dralevel.common.entities.filters.AndFilterExpression;
import com.dralevel.common.entities.filters.EmptyFilterExpression;
import com.dralevel.common.entities.filters.FilterExpressionProcessor;
import com.dralevel.common.entities.filters.NotFilterExpression;
import com.dralevel.common.entities.filters.OrFilterExpression;
import com.dralevel.common.entities.filters.ProcessedFilterExpression;
import com.dralevel.data.provider.core.FilterHelper;
import com.dralevel.data.provider.core.entities.RichFieldDescription;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.validation.constraints.NotNull;

import org.jooq.Condition;
import org.jooq.impl.DSL;

public class TimeManagementAccessPointsFilterProcessor implements FilterExpressionProcessor<Condition> {

    private final List<RichFieldDescription> richFieldDescriptions;
    private final FilterHelper filterHelper;

    /**
     * Stored lower-cased so that process can check membership against the lower-cased filter name.
     */
    private final List<String> excludeFields;

    public TimeManagementAccessPointsFilterProcessor(List<RichFieldDescription> richFieldDescriptions, @NotNull List<String> excludeFields) {
        this.richFieldDescriptions = richFieldDescriptions;
        this.filterHelper = new FilterHelper();
        this.excludeFields = excludeFields.stream().map(String::toLowerCase).collect(Collectors.toList());
    }

    @Override
    public Condition process(ProcessedFilterExpression filterExpression) {
        // A leaf yields a comparison only when its name matches a field case-insensitively and is
        // not excluded. A reference value must also name a known field, and the two columns are
        // then compared. A constant is compared using the field's declared type. Any miss, such as
        // an unknown name or an unresolved reference, falls through to TRUE.
        return richFieldDescriptions.stream()
                .filter(rfd -> rfd.getFieldName().equalsIgnoreCase(filterExpression.getName()))
                .filter(rfd -> !excludeFields.contains(filterExpression.getName().toLowerCase()))
                .findFirst()
                .flatMap(rfd -> filterExpression.getValue()
                        .fold(ref -> richFieldDescriptions.stream()
                                        .filter(rf -> rf.getFieldName().equalsIgnoreCase(ref))
                                        .findFirst()
                                        .map(RichFieldDescription::getTableField)
                                        .map(refField -> filterHelper.createCondition(rfd.getTableField(),
                                                filterExpression.getOperation(),
                                                refField)),
                                constant -> Optional.of(
                                        filterHelper.createCondition(rfd.getTableField(), rfd.getFieldType(),
                                                filterExpression.getOperation(), constant)
                                ))

                ).orElse(DSL.trueCondition());
    }

    @Override
    public Condition process(AndFilterExpression filterExpression) {
        // Children are ANDed together. An empty list reduces to nothing and yields TRUE.
        return filterExpression.getExpressionList().stream().map(fe -> fe.accept(this)).reduce(Condition::and)
                .orElse(DSL.trueCondition());
    }

    @Override
    public Condition process(OrFilterExpression filterExpression) {
        // Children are ORed together. An empty list also yields TRUE, not FALSE.
        return filterExpression.getExpressionList().stream().map(fe -> fe.accept(this))
                .reduce(Condition::or).orElse(DSL.trueCondition());
    }

    @Override
    public Condition process(NotFilterExpression filterExpression) {
        // Negates whatever the child produced, including the TRUE given for a skipped leaf, which
        // becomes FALSE.
        return DSL.not(filterExpression.getFilterExpression().accept(this));
    }

    @Override
    public Condition process(EmptyFilterExpression emptyFilterExpression) {
        return DSL.trueCondition();
    }
}
