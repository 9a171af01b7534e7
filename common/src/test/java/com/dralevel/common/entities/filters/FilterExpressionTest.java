/*
 * Builds one filter tree that holds every node kind and walks it two ways: with a hand-written
 * processor that renders it as text, and with one assembled from per-kind functions by
 * FilterExpressionProcessor.create. Each node's accept hands itself to the processor method for
 * its kind. The AND, OR and NOT handlers recurse by calling accept on their children with the same
 * processor. The rendering is checked again after the tree travels inside a DataRequestOptions
 * through JSON and back.
 */
package com.dralevel.common.entities.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dralevel.common.entities.DataRequestOptions;
import com.dralevel.common.enums.Operation;
import com.dralevel.common.json.mapper.JsonHelper;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.fasterxml.jackson.databind.node.IntNode;
import org.junit.jupiter.api.Test;

class FilterExpressionTest {

    // (a = 1 AND NOT b = @c) OR <empty>
    private static final FilterExpression EXPRESSION = new OrFilterExpression(
            new AndFilterExpression(
                    new ProcessedFilterExpression("a", Operation.EQ, FilterValue.constant(IntNode.valueOf(1))),
                    new NotFilterExpression(new ProcessedFilterExpression("b", Operation.GT, FilterValue.reference("c")))),
            new EmptyFilterExpression());

    /** Renders an expression the way the data providers' processors walk it */
    private static final FilterExpressionProcessor<String> RENDERER = new FilterExpressionProcessor<>() {
        @Override
        public String process(ProcessedFilterExpression e) {
            // A value is either a reference or a constant, and fold applies the matching function.
            // References print with a leading @ (c becomes @c), and constants print their JSON
            // text (IntNode 1 becomes 1). The operation prints as its enum name, such as EQ or GT.
            return e.getName() + " " + e.getOperation() + " "
                    + e.getValue().fold(reference -> "@" + reference, constant -> constant.asText());
        }

        @Override
        public String process(AndFilterExpression e) {
            // The joining collector wraps every AND group in parentheses, even one with a single
            // child, so the nesting of the tree shows in the text; the OR handler below does the
            // same.
            return e.getExpressionList().stream().map(fe -> fe.accept(this)).collect(Collectors.joining(" AND ", "(", ")"));
        }

        @Override
        public String process(OrFilterExpression e) {
            return e.getExpressionList().stream().map(fe -> fe.accept(this)).collect(Collectors.joining(" OR ", "(", ")"));
        }

        @Override
        public String process(NotFilterExpression e) {
            return "NOT " + e.getFilterExpression().accept(this);
        }

        @Override
        public String process(EmptyFilterExpression e) {
            return "TRUE";
        }
    };

    @Test
    void expressionsAreProcessedByKindAndSurviveJson() throws Exception {
        // Traced: the AND gives "(a EQ 1 AND NOT b GT @c)", the empty branch gives TRUE, and the
        // OR wraps both in one more pair of parentheses.
        assertEquals("((a EQ 1 AND NOT b GT @c) OR TRUE)", EXPRESSION.accept(RENDERER));

        // as a data request carries it between the services
        DataRequestOptions options = new DataRequestOptions(7L, "Employees", List.of("a"), EXPRESSION);
        DataRequestOptions read = JsonHelper.MAPPER.readValue(
                JsonHelper.MAPPER.writeValueAsBytes(options), DataRequestOptions.class);
        // Equality after the round trip needs the JSON to keep each node's kind and whether its
        // value was a reference or a constant.
        assertEquals(EXPRESSION, read.getFilterExpression());
        assertEquals("((a EQ 1 AND NOT b GT @c) OR TRUE)", read.getFilterExpression().accept(RENDERER));

        // a request without filter gets the empty expression
        DataRequestOptions noFilter = JsonHelper.MAPPER.readValue("{\"id\":1,\"entityName\":\"Users\"}", DataRequestOptions.class);
        // A request whose JSON has no filterExpression is read with the empty expression instead
        // of null, so callers can call accept on it directly.
        assertInstanceOf(EmptyFilterExpression.class, noFilter.getFilterExpression());
        assertEquals("TRUE", noFilter.getFilterExpression().accept(RENDERER));
    }

    @Test
    void processorBuiltFromFunctionsSeesTheNegatedExpression() {
        // how the callers collect the fields a filter uses
        FilterExpressionProcessor<Stream<String>> fields = FilterExpressionProcessor.create(
                expression -> Stream.of(expression.getName()),
                (self, and) -> and.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                (self, or) -> or.getExpressionList().stream().flatMap(fe -> fe.accept(self)),
                FilterExpressionProcessor::process,
                (self, empty) -> Stream.empty());

        // AND and OR concatenate their children's streams, the empty expression adds nothing, and
        // the NOT handler hands the node back to the processor's own process method. The expected
        // list therefore takes b from inside the NOT, after a from the AND's first child, in
        // left-to-right order.
        assertEquals(List.of("a", "b"), EXPRESSION.accept(fields).collect(Collectors.toList()));
    }
}
