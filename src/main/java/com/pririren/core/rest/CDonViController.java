/*
 * Maps the /cDonVi prefix onto CDonViService, with one handler each for read, list, search,
 * create, update and delete. Each handler returns the service's NvcResponse as the body without
 * touching it. Spring converts path ids to UUID and request bodies to CDonViRequestDto before the
 * handler runs, so the service only sees typed arguments.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CDonViRequestDto;
import com.pririren.core.dto.request.search.CDonViSearchDto;
import com.pririren.core.dto.response.CDonViResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CDonViService;

import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/cDonVi")
@RequiredArgsConstructor
public class CDonViController {

    private final CDonViService cDonViService;

    @GetMapping("/{id}")
    public NvcResponse<CDonViResponseDto> getDtoById(@PathVariable UUID id) {
        return cDonViService.getDtoById(id);
    }

    @GetMapping
    public NvcResponse<List<CDonViResponseDto>> getAll() {
        return cDonViService.getAll();
    }

    @GetMapping("/page")
    public NvcResponse<Page<CDonViResponseDto>> searchBy(CDonViSearchDto dto) {
        return cDonViService.searchBy(dto);
    }

    @PostMapping
    public NvcResponse<CDonViResponseDto> createBy(@RequestBody CDonViRequestDto dto) {
        return cDonViService.createBy(dto);
    }

    @PutMapping("/{id}")
    public NvcResponse<CDonViResponseDto> updateBy(@PathVariable UUID id, @RequestBody CDonViRequestDto dto) {
        // The id from the path and the body DTO are passed as two separate arguments; nothing here
        // checks one against the other.
        return cDonViService.updateBy(id, dto);
    }

    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return cDonViService.deleteBy(id);
    }

}
