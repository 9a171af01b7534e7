package com.dralevel.events.configuration;

import com.dralevel.common.exception.runtime.BadRequestRuntimeException;
import com.dralevel.common.web.converter.StringToZoneDateTimeConverter;
import com.dralevel.events.localization.ErrorMessage;

import java.time.ZonedDateTime;

import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.format.FormatterRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class WebConfiguration implements WebMvcConfigurer {
    @Override
    public void addFormatters(FormatterRegistry registry) {
        final var converter = new ThrowingZonedDateTimeConverter(new StringToZoneDateTimeConverter());
        registry.addConverter(String.class, ZonedDateTime.class, converter);
    }

    private static class ThrowingZonedDateTimeConverter implements Converter<String, ZonedDateTime> {

        private final Converter<String, ZonedDateTime> delegate;

        public ThrowingZonedDateTimeConverter(final Converter<String, ZonedDateTime> delegate) {
            this.delegate = delegate;
        }

        @Override
        public final ZonedDateTime convert(String source) {
            final ZonedDateTime zdt = delegate.convert(source);
            if (zdt == null) {
                throw new BadRequestRuntimeException(ErrorMessage.BAD_FILTER_WRONG_DATETIME_FORMAT.apply());
            }
            return zdt;
        }
    }
}
