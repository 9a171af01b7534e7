package com.dralevel.proxy.service.dto;

import com.dralevel.proxy.enums.CardFormat;

import lombok.Value;

/**
 * A card value with its format; two cards must not have the same pair.
 */
@Value(staticConstructor = "of")
public class CardValueFormatPair {

    String value;
    CardFormat format;

}
