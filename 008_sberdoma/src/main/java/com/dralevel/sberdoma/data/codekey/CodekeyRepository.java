/*
 * Spring Data JPA repository for CodekeyDO with a Long id, plus one native SQL count query.
 */
package com.dralevel.sberdoma.data.codekey;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.query.Param;

public interface CodekeyRepository extends JpaRepository<CodekeyDO, Long> {

    /**
     * Counts rows for available EMP-type personnel whose own codekey or any linked personal_keys
     * codekey is in the list; because of the join, one person with several key rows can add more
     * than one to the count.
     */
    @Query(value = """
            select count(p.id) from personal p
            left join personal_keys pk on p.id = pk.emp_id
            where (pk.codekey in (:codekeys) or p.codekey in (:codekeys))
              and (p.type = 'EMP' and p.status = 'AVAILABLE')
            """, nativeQuery = true)
    int codeKeyExists(@Param("codekeys") List<byte[]> codekeys);
}
