/*
 * Serves read-only zone lookups from the main database. getAll turns the filter into JPA
 * specifications, pages over zone ids and then loads those zones with their access points, and
 * getById loads one zone through the same query. A sort on type is rewritten into sorts on the two
 * zone flags before querying, and ModelMapper turns the entities into DTOs.
 */
package com.dralevel.proxy.impl.acs.service;

import static com.dralevel.proxy.enums.ErrorMessage.OBJECT_NOT_FOUND;

import com.dralevel.common.exception.ObjectNotFoundException;
import com.dralevel.proxy.core.OffsetBasedPageRequest;
import com.dralevel.proxy.impl.acs.enums.ZoneType;
import com.dralevel.proxy.impl.acs.model.entity.AccessPointDO_;
import com.dralevel.proxy.impl.acs.model.entity.ZoneAccessPointDO_;
import com.dralevel.proxy.impl.acs.model.entity.ZoneDO;
import com.dralevel.proxy.impl.acs.model.entity.ZoneDO_;
import com.dralevel.proxy.impl.acs.model.repository.main.ZoneRepository;
import com.dralevel.proxy.service.ZoneService;
import com.dralevel.proxy.service.dto.Zone;
import com.dralevel.proxy.service.dto.filter.ZoneFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.persistence.criteria.CriteriaBuilder.In;

import org.modelmapper.ModelMapper;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.domain.Sort.Order;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ZoneServiceAcsImpl implements ZoneService {

	private final ZoneRepository zoneRepository;
	private final ModelMapper modelMapper;

	public ZoneServiceAcsImpl(ZoneRepository zoneRepository, ModelMapper modelMapper) {
		this.zoneRepository = zoneRepository;
		this.modelMapper = modelMapper;
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", readOnly = true)
	public List<Zone> getAll(ZoneFilter filter) {
		// The sort is resolved once and used for both the paged id query and the final load, since
		// the id set keeps no order.
		Sort sort = adjustSort(filter);

		Pageable pageable = filter.getPageable().isUnpaged()
				? filter.getPageable()
				: new OffsetBasedPageRequest(filter.getPageable().getPageSize(),
				(int)filter.getPageable().getOffset(),
				sort);

		// The page limit applies to this id query, so the access-point fetch that follows cannot
		// change which zones fall on the page.
		Set<Long> zoneIds = zoneRepository.findAll(specificationFromFilter(filter), pageable)
				.stream()
				.map(ZoneDO::getId)
				.collect(Collectors.toSet());

		return zoneRepository.findByIdInWithAccessPoints(zoneIds, sort)
				.stream()
				.map(this::wrap)
				.collect(Collectors.toList());
	}

	@Override
	@Transactional(transactionManager = "mainTransactionManager", readOnly = true)
	public Zone getById(Long id) throws ObjectNotFoundException {
		// Reuses the list query with a single id; an empty result becomes ObjectNotFoundException.
		return zoneRepository.findByIdInWithAccessPoints(Collections.singletonList(id), Sort.unsorted())
				.stream()
				.findFirst()
				.map(this::wrap)
				.orElseThrow(() -> new ObjectNotFoundException(OBJECT_NOT_FOUND.apply()));
	}

	/**
	 * Each present filter field adds one condition, and all of them are joined with AND; with no
	 * fields set, every zone matches.
	 */
	private static Specification<ZoneDO> specificationFromFilter(ZoneFilter filter) {
		List<Specification<ZoneDO>> specifications = new ArrayList<>();

		// A null or empty id list adds no condition rather than an IN with no values.
		Optional.ofNullable(filter.getIds())
				.filter(Predicate.not(Collection::isEmpty))
				.ifPresent(identifiers -> specifications.add((Specification<ZoneDO> & Serializable) (root, cq, cb) -> {
					In<Long> in = cb.in(root.get(ZoneDO_.id));
					identifiers.forEach(in::value);
					return in;
				}));

		// Matches zones linked to the given access point through the zone-access-point join.
		Optional.ofNullable(filter.getAccessPointId())
				.ifPresent(apid -> specifications.add((Specification<ZoneDO> & Serializable) (root, cq, cb) ->
						cb.equal(
								root.join(ZoneDO_.accessPoints)
										.join(ZoneAccessPointDO_.accessPointDO)
										.get(AccessPointDO_.id),
								apid
						)
				));

		// Case-insensitive prefix match on the name, e.g. "Lob" becomes lower(name) LIKE 'lob%'.
		Optional.ofNullable(filter.getName()).ifPresent(n ->
				specifications.add((Specification<ZoneDO> & Serializable) (root, cq, cb) -> {
					return cb.like(
							cb.lower(root.get(ZoneDO_.name)),
							n.toLowerCase() + "%"
					);
				}));

		// WORK and EVACUATION each require their own flag; any other type requires both flags to
		// be false.
		Optional.ofNullable(filter.getType()).ifPresent(type ->
				specifications.add((Specification<ZoneDO> & Serializable) (root, cq, cb) -> {
					if (type == ZoneType.WORK) {
						return cb.isTrue(root.get(ZoneDO_.isWorkZone));
					} else if (type == ZoneType.EVACUATION) {
						return cb.isTrue(root.get(ZoneDO_.isEvacuationZone));
					} else {
						return cb.and(
								cb.isFalse(root.get(ZoneDO_.isWorkZone)),
								cb.isFalse(root.get(ZoneDO_.isEvacuationZone))
						);
					}
				}));

		return specifications.stream().reduce(Specification.where(null), Specification::and);
	}

	/**
	 * Strange but type and isWorkZone/isEvacuationZone are reversed.
	 * So we have to reverse sort direction only for this three fields,
	 * and not reverse for others.
	 */
	private static Sort adjustSort(ZoneFilter filter) {
		Sort sort = filter.getPageable().isUnpaged()
				? Sort.unsorted()
				: filter.getPageable().getSortOr(Sort.by(Direction.ASC, "id"));

		// Copied into a mutable list so the type order can be replaced in place.
		ArrayList<Order> orders = sort.stream().collect(Collectors.toCollection(ArrayList::new));
		int typeSortPos = -1;
		Order typeSortOrder = null;

		// Only the first type order sets the position and direction.
		for (int i = 0; i < orders.size(); i++) {
			if (orders.get(i).getProperty().equalsIgnoreCase("type")) {
				typeSortPos = i;
				typeSortOrder = orders.get(i);
				break;
			}
		}

		if (typeSortOrder != null) {
			// The direction is flipped, e.g. name ASC, type ASC becomes name ASC, isWorkZone DESC,
			// isEvacuationZone DESC.
			Direction typeSortDirection = typeSortOrder.getDirection().isAscending()
					? Direction.DESC
					: Direction.ASC;
			// Any later type orders sit after typeSortPos, so removing them all leaves that index
			// where the first one was.
			orders.removeIf(order -> order.getProperty().equalsIgnoreCase("type"));
			orders.add(typeSortPos, new Order(typeSortDirection, "isWorkZone"));
			orders.add(typeSortPos + 1, new Order(typeSortDirection, "isEvacuationZone"));
			sort = Sort.by(orders);
		}
		return sort;
	}

	/**
	 * Which fields are copied depends on the ModelMapper configuration.
	 */
	private Zone wrap(ZoneDO zoneDO) {
		return modelMapper.map(zoneDO, Zone.class);
	}
}
