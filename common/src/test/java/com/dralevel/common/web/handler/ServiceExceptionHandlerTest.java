/*
 * Checks how ServiceExceptionHandler turns service exceptions into HTTP answers. A standalone
 * MockMvc sends each request to a controller method that always throws one kind of exception. The
 * advice then writes a JSON body with the status and the localized messages and keys in the order
 * they were given.
 */
package com.dralevel.common.web.handler;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.common.exception.ValidationException;
import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.localization.FixedLocalizationMessage;
import com.dralevel.common.localization.StandardLocalization;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

class ServiceExceptionHandlerTest {

    @RestController
    static class Controller {
        @GetMapping("/employees/{id}")
        public String employee(@PathVariable long id) throws ObjectNotFoundException {
            // The message pattern has a {0} placeholder filled from the path id, so /employees/42
            // gives "Employee 42 not found".
            throw new ObjectNotFoundException(
                    new FixedLocalizationMessage(StandardLocalization.DEFAULT, "employee.not.found", "Employee {0} not found", id));
        }

        @GetMapping("/cards")
        public String cards() throws ValidationException {
            // Two messages in one exception. The body must keep both, in this order.
            throw new ValidationException(List.of(
                    new FixedLocalizationMessage(StandardLocalization.DEFAULT, "card.name.empty", "Card name is empty"),
                    new FixedLocalizationMessage(StandardLocalization.DEFAULT, "card.value.wrong", "Wrong value")));
        }

        @GetMapping("/zones")
        public String zones() {
            throw new BadRequestRuntimeException(
                    new FixedLocalizationMessage(StandardLocalization.DEFAULT, "zones.sort.wrong", "Wrong sort field"));
        }
    }

    /**
     * standaloneSetup builds no application context, so the advice must be registered by hand.
     * Without it the exceptions would not become these JSON bodies.
     */
    private final MockMvc mvc = MockMvcBuilders.standaloneSetup(new Controller())
            .setControllerAdvice(new ServiceExceptionHandler())
            .build();

    @Test
    void exceptionsAreAnsweredWithTheirStatusAndMessages() throws Exception {
        // Not found maps to 404, with the status repeated in the body next to the formatted
        // message and its key.
        mvc.perform(get("/employees/42"))
                .andExpect(status().isNotFound())
                .andExpect(jsonPath("$.status").value(404))
                .andExpect(jsonPath("$.messages[0]").value("Employee 42 not found"))
                .andExpect(jsonPath("$.keys[0]").value("employee.not.found"));

        // Validation failures map to 422, with one key per message in the order thrown.
        mvc.perform(get("/cards"))
                .andExpect(status().isUnprocessableEntity())
                .andExpect(jsonPath("$.status").value(422))
                .andExpect(jsonPath("$.keys.length()").value(2))
                .andExpect(jsonPath("$.keys[1]").value("card.value.wrong"));

        // The unchecked bad-request exception maps to 400.
        mvc.perform(get("/zones"))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.status").value(400))
                .andExpect(jsonPath("$.messages[0]").value("Wrong sort field"));
    }
}
