/*
 * Reads and edits retention priorities and the event types tied to each, stored as PriorityDO rows
 * in PriorityRepository. The priority level serves as the repository id, so each change method
 * looks the row up by level, alters its type collection, saves it and returns a fresh
 * PriorityAssociation built by fromDO. Every public method runs in a transaction.
 */
package com.dralevel.events.retention;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.events.entity.EventType;
import com.dralevel.events.localization.ErrorMessage;
import com.dralevel.events.model.entity.PriorityDO;
import com.dralevel.events.model.repo.PriorityRepository;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.transaction.Transactional;

import org.springframework.stereotype.Service;

@Service
public class PriorityService {
    private final PriorityRepository priorityRepository;

    public PriorityService(PriorityRepository priorityRepository) {
        this.priorityRepository = priorityRepository;
    }

    @Transactional
    public List<PriorityAssociation> getAllAssociations() {
        Iterable<PriorityDO> all = priorityRepository.findAll();
        return StreamSupport.stream(all.spliterator(), false)
                .map(this::fromDO)
                .collect(Collectors.toList());
    }

    @Transactional
    public void createPriority(Priority priority) {
        PriorityDO priorityDO = new PriorityDO();
        priorityDO.setLevel(priority.getLevel());
        priorityDO.setStoreTime(priority.getStoreTime());
        priorityRepository.save(priorityDO);
    }

    @Transactional
    public PriorityAssociation addAssociations(long level, List<EventType> types) throws ObjectNotFoundException {
        // A level with no stored row makes the call fail with ObjectNotFoundException instead of
        // creating one; levels are added through createPriority.
        PriorityDO priorityDO = priorityRepository.findById(level)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.PRIORITY_LEVEL_DOESNT_EXIST.apply(level)));
        priorityDO.getTypes().addAll(types);
        priorityRepository.save(priorityDO);
        return fromDO(priorityDO);
    }

    @Transactional
    public PriorityAssociation replaceAssociation(long level, List<EventType> types) throws ObjectNotFoundException {
        PriorityDO priorityDO = priorityRepository.findById(level)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.PRIORITY_LEVEL_DOESNT_EXIST.apply(level)));
        // Replaces the whole collection, so an empty list clears every association of the level.
        priorityDO.setTypes(types);
        priorityDO = priorityRepository.save(priorityDO);
        return fromDO(priorityDO);
    }

    @Transactional
    public PriorityAssociation removeAssociation(long level, List<EventType> types) throws ObjectNotFoundException {
        PriorityDO priorityDO = priorityRepository.findById(level)
                .orElseThrow(() -> new ObjectNotFoundException(ErrorMessage.PRIORITY_LEVEL_DOESNT_EXIST.apply(level)));
        // removeAll drops each matching type; types that are not present are ignored.
        priorityDO.getTypes().removeAll(types);
        priorityDO = priorityRepository.save(priorityDO);
        return fromDO(priorityDO);
    }

    private PriorityAssociation fromDO(PriorityDO priorityDO) {
        Priority priority = new Priority(priorityDO.getLevel(), priorityDO.getStoreTime());
        // List.copyOf gives an unmodifiable snapshot, so callers cannot change the entity's
        // collection through the returned association.
        return new PriorityAssociation(priority, List.copyOf(priorityDO.getTypes()));
    }
}
