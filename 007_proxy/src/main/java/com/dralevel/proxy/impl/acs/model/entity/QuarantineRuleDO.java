/*
 * JPA entity for a row of misc_quar_rules that stores its source and destination access point ids
 * as compact text, not as separate rows. The access point setters encode a collection with
 * idsToString, and the getters decode the stored text with stringToIds. Callers therefore work
 * with sets of ids while the database holds strings like "3-5, 9". Equality and hash code use only
 * the generated id, so two unsaved instances with null ids compare equal under Lombok's rules.
 */
package com.dralevel.proxy.impl.acs.model.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@Entity
@Data
@EqualsAndHashCode(of = "id")
@ToString
@Table(name = "misc_quar_rules")
public class QuarantineRuleDO implements Serializable {
    private static final long serialVersionUID = 6200588164457777898L;
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    @Column(name = "name")
    private String name;
    @Column(name = "src_aps")
    private String sourceAccessPoints;
    @Column(name = "dst_aps")
    private String destinationAccessPoints;
    @Column(name = "penalty")
    private Integer penalty;
    @Column(name = "global_quarantine_id")
    private Long globalQuarantineId;

    /**
     * Takes a collection rather than the raw string, so duplicates and order in the input are
     * normalised before storage.
     */
    public void setSourceAccessPoints(Collection<Long> sourceAccessPointIds) {
        this.sourceAccessPoints = idsToString(sourceAccessPointIds);
    }

    /**
     * Each call parses the stored text into a new set, so changing the returned set does not
     * change the entity until it is passed back to a setter.
     */
    public Set<Long> getSourceAccessPoints() {
        return stringToIds(sourceAccessPoints);
    }

    public void setDestinationAccessPoints(Collection<Long> destinationAccessPoints) {
        this.destinationAccessPoints = idsToString(destinationAccessPoints);
    }

    public Set<Long> getDestinationAccessPoints() {
        return stringToIds(destinationAccessPoints);
    }

    /**
     * Stores ids as a comma-separated list, collapsing runs of consecutive ids into "first-last" ranges.
     */
    private String idsToString(Collection<Long> accessPointIds) {
        // A null or empty collection is stored as an empty string, which stringToIds later reads
        // back as an empty set.
        if(accessPointIds != null && !accessPointIds.isEmpty()) {
            // Removing duplicates and sorting is what lets consecutive runs be found: {5, 3, 4, 9,
            // 4} becomes [3, 4, 5, 9].
            List<Long> uniqueSortedIds = accessPointIds.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());

            StringBuilder sb = new StringBuilder();

            int i = 0;
            while (i < uniqueSortedIds.size()) {
                int j = i;
                // Extends j while the next id is exactly one greater, so for [3, 4, 5, 9] starting
                // at 3 the loop stops with j on 5.
                while(j < uniqueSortedIds.size() - 1 && uniqueSortedIds.get(j + 1) - uniqueSortedIds.get(j) == 1L) {
                    j++;
                }

                // A lone id is written as is, and a run is written as "first-last", so [3, 4, 5,
                // 9] yields "3-5, 9, " before trimming.
                if(j == i) {
                    sb.append(uniqueSortedIds.get(i)).append(',').append(' ');
                    i++;
                } else {
                    sb.append(uniqueSortedIds.get(i)).append('-').append(uniqueSortedIds.get(j)).append(',').append(' ');
                    i = j + 1;
                }
            }
            // Drops the trailing ", " left after the last entry; the list is non-empty here, so at
            // least two characters are always present.
            sb.setLength(sb.length() - 2);

            return sb.toString();
        }

        return StringUtils.EMPTY;
    }

    private Set<Long> stringToIds(String stringifiedIds) {
        if(StringUtils.isBlank(stringifiedIds)) {
            return Collections.emptySet();
        }

        Set<Long> accessPointIds = new HashSet<>();

        // Splits on the same ", " separator that idsToString writes.
        String[] idRanges = stringifiedIds.split(", ");

        for(String idRange : idRanges){
            String[] ids = idRange.split("-");
            // Pieces that split into neither one nor two parts add nothing.
            if(ids.length == 1) {
                accessPointIds.add(Long.parseLong(ids[0]));
            } else if(ids.length == 2) {
                long beginRangeId = Long.parseLong(ids[0]);
                long endRangeId = Long.parseLong(ids[1]);

                // Ranges expand inclusively, so "3-5" adds 3, 4 and 5.
                for(long i = beginRangeId; i <= endRangeId; i++) {
                    accessPointIds.add(i);
                }
            }
        }

        return accessPointIds;
    }
}
