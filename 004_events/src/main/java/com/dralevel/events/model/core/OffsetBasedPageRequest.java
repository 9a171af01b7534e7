package com.dralevel.events.model.core;

import java.io.Serial;
import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * Page request given by a number of rows to skip ({@code offset}) and a page size ({@code limit}) instead of a page
 * number, so that the offset need not be a multiple of the page size.
 */
@EqualsAndHashCode
@ToString
public class OffsetBasedPageRequest implements Pageable, Serializable {

    @Serial
    private static final long serialVersionUID = 6148305617262871593L;

    private final int limit;

    private final long offset;

    /**
     * Unsorted page request.
     *
     * @param limit  - maximum number of rows returned, at least 1
     * @param offset - number of rows skipped, not negative
     */
    public OffsetBasedPageRequest(int limit, long offset) {
        // These checks also guard next, previousOrFirst and withPage, since each of them goes
        // through this constructor.
        if (limit < 1) {
            throw new IllegalArgumentException("Limit must not be less than one");
        }
        if (offset < 0) {
            throw new IllegalArgumentException("Offset must not be less than zero");
        }
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public int getPageNumber() {
        // The page number is offset / limit rounded down, e.g. offset 25 with limit 10 gives page
        // 2. Rows 20 to 24 are then not on any page boundary.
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
        // No sort order is carried; a caller that needs one must set it elsewhere.
        return Sort.unsorted();
    }

    @Override
    public Pageable next() {
        return new OffsetBasedPageRequest(limit, offset + limit);
    }

    @Override
    public Pageable previousOrFirst() {
        // Never goes below zero: offset 5 with limit 10 goes back to 0, not -5.
        return hasPrevious() ? new OffsetBasedPageRequest(limit, Math.max(offset - limit, 0)) : first();
    }

    @Override
    public Pageable first() {
        return new OffsetBasedPageRequest(limit, 0);
    }

    @Override
    public Pageable withPage(int pageNumber) {
        // The long cast keeps pageNumber * limit from overflowing int before it widens.
        return new OffsetBasedPageRequest(limit, (long) pageNumber * limit);
    }

    @Override
    public boolean hasPrevious() {
        return offset > 0;
    }
}
