package com.dralevel.notification.model.core;

import java.io.Serial;
import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Page request given by a page size ({@code limit}) and a number of rows to skip ({@code offset}) instead of a page
 * number, so that the offset need not be a multiple of the page size.
 */
@EqualsAndHashCode
@ToString
public class OffsetBasedPageRequest implements Pageable, Serializable {

    @Serial
    private static final long serialVersionUID = -4541509938956089562L;

    private final int limit;

    private final long offset;

    private final Sort sort;

    /**
     * @param limit  - maximum number of rows returned, at least 1
     * @param offset - number of rows skipped, not negative
     * @param sort   - order of the rows
     */
    public OffsetBasedPageRequest(int limit, long offset, Sort sort) {
        // A limit of at least 1 also keeps getPageNumber from dividing by zero.
        if (limit < 1) {
            throw new IllegalArgumentException("Limit must not be less than one");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must not be less than zero");
        }
        this.limit = limit;
        this.offset = offset;
        // A null sort becomes unsorted, so getSort never returns null.
        this.sort = sort == null ? Sort.unsorted() : sort;
    }

    @Override
    public int getPageNumber() {
        // Rounds down when the offset is not a multiple of the limit: limit 10 and offset 25 give
        // page 2, although that page starts at row 25.
        return (int) (offset / limit);
    }

    @Override
    public int getPageSize() {
        return limit;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public Sort getSort() {
        return sort;
    }

    @Override
    public Pageable next() {
        return new OffsetBasedPageRequest(limit, offset + limit, sort);
    }

    @Override
    public Pageable previousOrFirst() {
        // Steps back by one limit but never below zero: limit 10 and offset 5 give offset 0.
        return hasPrevious() ? new OffsetBasedPageRequest(limit, Math.max(offset - limit, 0), sort) : first();
    }

    @Override
    public Pageable first() {
        return new OffsetBasedPageRequest(limit, 0, sort);
    }

    @Override
    public Pageable withPage(int pageNumber) {
        // Multiplied as long so the offset does not overflow int: page 300000 with limit 10000
        // gives 3000000000. A negative page number makes the constructor throw.
        return new OffsetBasedPageRequest(limit, (long) pageNumber * limit, sort);
    }

    @Override
    public boolean hasPrevious() {
        return offset > 0;
    }
}
